/*
 * Drives the wizard that applies a template to a page, accepting either a workspace path (static
 * template) or a tiles definition (dynamic template). Its pages are a template chooser, added only
 * when no template is preset, a mapping page whose data model becomes tiles-aware for definitions,
 * and a config page that is dropped from navigation, page count and page list whenever the current
 * template is a path. On finish, static templates go through the superclass, while definitions
 * first confirm the tiles facet, copy put values into putAreaMap and register a workspace
 * operation that installs the facet. The chosen template is then remembered for the next run.
 */
package com.ibm.etools.webpage.template.internal.wizards.tiles;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.applytpl.ApplyMappingPage;
import com.ibm.etools.webpage.template.wizards.applytpl.ApplyTemplateWizard;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.tiles.ITilesPutMapInfo;
import com.ibm.etools.webpage.template.wizards.tiles.SpecifyContentFileNamePage;
import com.ibm.etools.webpage.template.wizards.tiles.TilesApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.tiles.TilesSampleDefinitionElement;
import com.ibm.etools.webpage.template.wizards.tiles.TilesTemplateLastSelectionUtil;
import com.ibm.etools.webpage.template.wizards.tiles.TilesTemplateURLFixup;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class TilesApplyTemplateWizard extends ApplyTemplateWizard implements TilesTemplateWizard {
	/**
	 * Values returned by getTemplateType.
	 */
	public static final int STATIC_TEMPLATE = 0;
	public static final int DYNAMIC_TEMPLATE = 1;
	private TilesSelectTemplatePage selectTemplatePage;
	private ApplyMappingPage applyMappingPage;
	private SpecifyContentFileNamePage configPage;

	/**
	 * Area name to put value, both strings; null until the first setPutValue.
	 */
	private Map putAreaMap;
	private List newFiles;
	/**
	 * Set only through setTemplate; false until a template is set.
	 */
	private boolean enableConfigPage;
	private HTMLEditDomain domain;

	public TilesApplyTemplateWizard(HTMLEditDomain domain, IDOMModel model) {
		super(model);
		this.domain = domain;
	}

	/**
	 * Anything other than an IPath, including a null template, counts as DYNAMIC_TEMPLATE.
	 */
	public int getTemplateType() {
		return ((getTemplate()) instanceof IPath) ? STATIC_TEMPLATE : DYNAMIC_TEMPLATE;
	}

	public void addPages() {
		// The selection page starts on the template last remembered for this page's web component,
		// when one exists.
		if (getTemplate() == null) {
			this.selectTemplatePage = new TilesSelectTemplatePage(getModel(), null);
			selectTemplatePage.setImageDescriptor(WizardsImageDescriptorUtil.createWizbanImageDescriptor("apply_template_wizban.gif")); //$NON-NLS-1$

			// getFileForLocation returns null for a location outside the workspace, and the
			// remembered selection is then skipped.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(getModel())));
			if (file != null) {
				Object tplFile = TilesTemplateLastSelectionUtil.getLastSelection(WebComponent.getComponent(file));
		    	if (tplFile != null) {
			    	selectTemplatePage.setInitialTemplate(tplFile);
		    	}
			}

			addPage(selectTemplatePage);
		}

		// The anonymous subclass builds a TilesApplyTemplateDataModel for tiles definitions and
		// the default data model for anything else.
		this.applyMappingPage = new ApplyMappingPage(getModel()) {
			protected ApplyTemplateDataModel createTemplateDataModel(Object template) {
				if (template instanceof TilesDefinitionElement) {
					return new TilesApplyTemplateDataModel((TilesDefinitionElement) template);
				}
				return super.createTemplateDataModel(template);
			}
		};
		applyMappingPage.setImageDescriptor(WizardsImageDescriptorUtil.createWizbanImageDescriptor("apply_template_wizban.gif")); //$NON-NLS-1$
		addPage(applyMappingPage);
		setApplyPage(applyMappingPage);
		
		// initializePage seeds default put values for this model id only when none exist yet, so
		// values set earlier are kept when the page is shown again; data models without tiles put
		// info get a null put map.
		this.configPage = new SpecifyContentFileNamePage(){
			protected void initializePage(){
				if(TilesApplyTemplateWizard.this.applyMappingPage.getDataModel() instanceof ITilesPutMapInfo) {
					ITilesPutMapInfo info = (ITilesPutMapInfo)TilesApplyTemplateWizard.this.applyMappingPage.getDataModel();
					if (info.getPutValues(TilesApplyTemplateWizard.this.getModel().getId()) == null) {
						info.setDefaultPutValues(TilesApplyTemplateWizard.this.getModel().getId(),TilesApplyTemplateWizard.this.getContentsMap(),TilesApplyTemplateWizard.this.getNewFileList());
					}
					setPutMap(info);
				} else {
					setPutMap(null);	
				}
			}
		};
		configPage.setImageDescriptor(WizardsImageDescriptorUtil.createWizbanImageDescriptor("apply_template_wizban.gif")); //$NON-NLS-1$
		addPage(configPage);
	}

	public boolean performFinish() {
		boolean ret;

		// Static templates finish through the superclass; the dynamic branch sets ret to true once
		// the facet is confirmed.
		if (getTemplateType() == STATIC_TEMPLATE) {
			ret = super.performFinish();
		}
		else {
			
			final TilesDefinitionElement element = (TilesDefinitionElement) getTemplate();

			ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
			
			// Declining the facet aborts the finish before anything is registered and before the
			// selection is remembered.
			if(!facetUtil.confirmInstallTilesFacet(getShell(),this.getWindowTitle(),element.getComponent()))
			{
				return false;
			}
			// Same defaulting as the config page uses, so put values exist even if that page was
			// never shown; each entry is then copied into putAreaMap as strings.
			if (applyMappingPage.getDataModel() instanceof ITilesPutMapInfo) {
				ITilesPutMapInfo dm = (ITilesPutMapInfo)applyMappingPage.getDataModel();
				Map values = dm.getPutValues(getModel().getId());
				if (values == null) {
					dm.setDefaultPutValues(getModel().getId(),getContentsMap(),getNewFileList());
					values = dm.getPutValues(getModel().getId());
				}
				if (values != null) {
					Iterator it = values.keySet().iterator();
					while(it.hasNext()) {
						Object key = it.next();
						this.setPutValue(key.toString(),values.get(key).toString());
					}
				}
			}
			// Read now and captured as a final local so the operation below can pass it to the
			// sample fixup.
			final String ianaEncoding = ApplyTplUtil.getIANAEncoding(getModel());
			// The operation is only registered here; facet installation and, for sample
			// definitions, the fixup and registration happen when it runs.
			setPerformFinishOperation(
				new WorkspaceModifyOperation() {
					protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
						//install facet	
						ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
						facetUtil.installTilesFacet(element.getComponent(),monitor);
						if (element instanceof TilesSampleDefinitionElement){
							TilesSampleDefinitionElement ele = (TilesSampleDefinitionElement) element;
							TilesTemplateURLFixup.performFixupAndRegisterSampleTemplate(ele,ianaEncoding,getShell());	
						}
					}
				}
			);
			// A sample definition is replaced by a plain TilesDefinitionElement with the same name
			// and file before the selection is saved below; the setTemplate call also re-enables
			// the config page.
			if (element instanceof TilesSampleDefinitionElement){
				TilesSampleDefinitionElement ele = (TilesSampleDefinitionElement)getTemplate();
				this.setTemplate(new TilesDefinitionElement(ele.getDefinitionName(),ele.getFile()));
			}
			ret=true;
		}
		// save the template selection for next time. the code has to be placed here
		// instead of wizard.setTemplate(). templatefile might be set many times
		// in wizard. 
		if (getTemplate() instanceof IPath) {
			// A static template is remembered only when it belongs to the same web component as
			// the page; otherwise the method returns early without saving.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(getModel())));
			IVirtualComponent comp = WebComponent.getComponent(file);
			FileURL fileURLPT = new FileURL(this.getTemplateLocation());
			// only remember a static template from the same component
			if (comp == null || !comp.equals(WebComponent.getComponent(fileURLPT.getIFile()))) {
				return ret;
			}
		}
		TilesTemplateLastSelectionUtil.setLastSelection(getTemplate());

		return ret;
	}

	/**
	 * Each template change decides again whether the config page takes part: off for an IPath, on
	 * for anything else, including null.
	 */
	public void setTemplate(Object template) {
		super.setTemplate(template);
		if (template instanceof IPath) {
			enableConfigPage(false);
		}
		else{
			enableConfigPage(true);
		}
	}

	protected void enableConfigPage(boolean enable) {
		enableConfigPage = enable;
	}

	/**
	 * Returns null both when no put value has been set at all and when this area has none.
	 */
	public String getPutValue(String areaName) {
		if (putAreaMap != null) {
			Object value = putAreaMap.get(areaName);
			return (value != null) ? value.toString() : null;
		}
		return null;
	}

	public void setPutValue(String areaName, String value) {
		// Created on the first put; a later put for the same area overwrites the earlier value.
		if (putAreaMap == null) {
			putAreaMap = new HashMap();
		}
		putAreaMap.put(areaName, value);
	}

	/**
	 * Created on first use; the same list is returned on every call and is the one handed to
	 * setDefaultPutValues.
	 */
	public List getNewFileList() {
		if (newFiles == null) {
			newFiles = new ArrayList();
		}
		return newFiles;
	}

	/**
	 * With the config page off, moving on from the mapping page jumps to whatever follows the
	 * config page.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		if(page==applyMappingPage&&!enableConfigPage) {
			return getNextPage(configPage);	
		}else{
			return super.getNextPage(page);	
		}
	}

	/**
	 * Counts one page fewer while the config page is off, to match the shortened array from
	 * getPages.
	 */
	public int getPageCount() {
		if (!enableConfigPage) {
			return super.getPageCount()-1;
		} else {
			return super.getPageCount();
		}				
	}

	/**
	 * Builds a copy without the config page while it is off; for example, three pages become two.
	 */
	public IWizardPage[] getPages() {
		IWizardPage[] pages = super.getPages();
		if(!enableConfigPage) {
			IWizardPage[] newPages = new IWizardPage[pages.length-1];
			int j = 0;
			for (int i=0;i<pages.length;i++) {
				IWizardPage page = pages[i];
				if (page==configPage) continue;//skip
				newPages[j++] = page;
			}
			return newPages;
		} else {
			return pages;
		}				
	}

	/**
	 * If the page before is the config page and it is off, steps back once more past it.
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {
		IWizardPage prevPage = super.getPreviousPage(page);
		if((prevPage==configPage)&&!enableConfigPage) {
			return getPreviousPage(prevPage);	
		}else{
			return prevPage;	
		}
	}
	
	public HTMLEditDomain getDomain(){
		return domain;
	}
}

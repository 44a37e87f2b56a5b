/*
 * Replaces the template of the page being edited with either a page template file, given as an
 * IPath, or a Tiles definition, given as a TilesDefinitionElement. addPages builds up to three
 * pages: an optional template selection page, a content-area mapping page and a content file name
 * page. The mapping page picks its data model class from the kind of the current page and the kind
 * of the chosen template. setTemplate sets enableConfigPage, and while it is false getNextPage,
 * getPreviousPage, getPageCount and getPages leave out the file name page. For a Tiles definition,
 * performFinish copies the mapping model's put values into putAreaMap, sets a workspace operation
 * that calls installTilesFacet, and then records the last selection.
 */
package com.ibm.etools.webpage.template.internal.wizards.tiles;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.contentareamapping.MappingUtil;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ReplaceTemplateWizard;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ReplaceTemplateWizardContextAreaMappingPage;
import com.ibm.etools.webpage.template.wizards.model.ContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.StaticContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.tiles.DynamicContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.tiles.ITilesPutMapInfo;
import com.ibm.etools.webpage.template.wizards.tiles.SpecifyContentFileNamePage;
import com.ibm.etools.webpage.template.wizards.tiles.StaticToDynamicContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.tiles.TilesDefinitionElementFactory;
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

public class TilesReplaceTemplateWizard extends ReplaceTemplateWizard
		implements TilesTemplateWizard {
	/**
	 * Both constants are compared with the result of getInstanceType and returned by
	 * getTemplateType: 0 means a page template file and 1 means a Tiles definition.
	 */
	public
	final static int STATIC_TEMPLATE = 0;
	public
	final static int DYNAMIC_TEMPLATE = 1;

	private TilesSelectTemplatePage selectTemplatePage;
	private SpecifyContentFileNamePage configPage;
	/**
	 * When false, the file name page is skipped in navigation and left out of the page count and
	 * list. Java starts it as false until setTemplate sets it true.
	 */
	private boolean enableConfigPage;
	/**
	 * Maps an area name to its put value and is created only when the first value is set. While it
	 * is null, getPutValue returns null for every area.
	 */
	private Map putAreaMap;
	private List newFiles;
	private HTMLEditDomain domain;
	/**
	 * Updated only when the mapping page holds a StaticToDynamic model. For any other model
	 * getContentsMap returns the last value stored here, which may be null.
	 */
	private Map cachedContentsMap;

	public TilesReplaceTemplateWizard(HTMLEditDomain domain) {
		super();
		this.domain = domain;
	}

	public void addPages() {
		// Ask for a template only when none has been set yet.
		if (getTemplate() == null) {
			// This wizard is passed as the listener, so the page can report a template change
			// after it has stored the selection through setTemplate.
			selectTemplatePage = new TilesSelectTemplatePage(getModel(), this);
			selectTemplatePage.setImageDescriptor(WizardsImageDescriptorUtil.createWizbanImageDescriptor("replace_template_wizban.gif"));//$NON-NLS-1$
			selectTemplatePage.setDescription(ResourceHandler._UI_Select_a_page_template_to_replace_with_current_template__1);

			// set last selected template as the initial selection
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
					new Path(ModelManagerUtil.getBaseLocation(getModel())));
			// The file is null when the page's base location is outside the workspace, and then no
			// initial template is preset.
			if (file != null) {
				Object tplFile = TilesTemplateLastSelectionUtil.getLastSelection(WebComponent.getComponent(file));
				if (tplFile != null) {
					selectTemplatePage.setInitialTemplate(tplFile);
				}
			}
			addPage(selectTemplatePage);
		}

		mappingPage = new ReplaceTemplateWizardContextAreaMappingPage(getModel()) {
			// For a page template path it builds a static model and allows duplicate selection.
			// For a Tiles definition it builds a StaticToDynamic model if the current page uses a
			// static template, or a Dynamic model if it is a Tiles page, and disallows duplicates.
			// Any other combination returns null.
			protected ContentMappingTemplateDataModel createDataModel(Object template) {
				// The source model is taken from the current data model before a new one replaces
				// it, so the edited page carries over; on the first call it is null.
				IDOMModel sourceModel = getDataModel() != null ? getDataModel().getSourceModel() : null;
				Object o = null;
				if (template instanceof IPath) {
					o = new StaticContentMappingTemplateDataModel((IPath) template);
					allowDuplicateSelection(true);
				} else if (template instanceof TilesDefinitionElement) {
					int type = DynamicContentMappingTemplateDataModel.getInstanceType(sourceModel);
					if (type == STATIC_TEMPLATE) {
						o = new StaticToDynamicContentMappingTemplateDataModel((TilesDefinitionElement) template);
					} else if (type == DYNAMIC_TEMPLATE) {
						o = new DynamicContentMappingTemplateDataModel((TilesDefinitionElement) template);
					}
					allowDuplicateSelection(false);
				}

				if (o == null)
					return null;
				((ContentMappingTemplateDataModel) o).setSourceModel(sourceModel);
				return (ContentMappingTemplateDataModel) o;
			}

			// Describes the edited page itself rather than the new template, using the same type
			// split as the method above.
			protected ContentMappingTemplateDataModel createDataModel(IDOMModel model) {
				Object o = null;

				int type = DynamicContentMappingTemplateDataModel.getInstanceType(model);
				if (type == STATIC_TEMPLATE) {
					MappingUtil mappingutil = new MappingUtil();
					// For a static page the current template location comes from the template file
					// that MappingUtil finds for the model.
					IPath currentTemplate = mappingutil.getTemplateFile(model).getLocation();
					o = new StaticContentMappingTemplateDataModel(currentTemplate);
					allowDuplicateSelection(true);
				} else if (type == DYNAMIC_TEMPLATE) {
					o = new DynamicContentMappingTemplateDataModel(TilesDefinitionElementFactory.createElementFromInstanceModel(model));
					allowDuplicateSelection(false);
				}

				if (o == null)
					return null;
				((ContentMappingTemplateDataModel) o).setSourceModel(model);
				return (ContentMappingTemplateDataModel) o;
			}

			// file1 names the current template (the definition value for a Tiles page, the file
			// name for a static one). file2 names the chosen template; a path such as
			// /web/main.htpl gives "main.htpl", and a definition gives its definition name.
			protected void initPreviewLabels() {
				String file1 = null;
				IDOMModel model = getDataModel().getSourceModel();
				int type = DynamicContentMappingTemplateDataModel.getInstanceType(model);
				if (type == DYNAMIC_TEMPLATE) {
					ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
					file1 = tilesUtil.getTemplateDefinitionValue(model);
				} else if (type == STATIC_TEMPLATE) {
					file1 = TemplateTypeUtil.getTemplateFileOf(model).getName();
				}
				Object template = ((ReplaceTemplateWizard) getWizard()).getTemplate();
				String file2 = null;
				if (template instanceof IPath) {
					file2 = ((IPath) template).lastSegment();
				} else if (template instanceof TilesDefinitionElement) {
					file2 = ((TilesDefinitionElement) template).getDefinitionName();
				}
				initPreviewLabels(file1, file2);
			}
		};
		mappingPage.setImageDescriptor(WizardsImageDescriptorUtil.createWizbanImageDescriptor("replace_template_wizban.gif"));//$NON-NLS-1$
		addPage(mappingPage);

		configPage = new SpecifyContentFileNamePage() {
			protected void initializePage() {
				// Defaults are filled only when nothing is stored yet for this model id, so values
				// entered earlier survive leaving and re-entering the page.
				if (mappingPage.getDataModel() instanceof ITilesPutMapInfo) {
					ITilesPutMapInfo info = (ITilesPutMapInfo) mappingPage.getDataModel();
					if (info.getPutValues(getModel().getId()) == null) {
						info.setDefaultPutValues(getModel().getId(), getContentsMap(), getNewFileList());
					}
					setPutMap(info);
				} else {
					setPutMap(null);
				}
			}
		};
		configPage.setImageDescriptor(WizardsImageDescriptorUtil.createWizbanImageDescriptor("replace_template_wizban.gif"));//$NON-NLS-1$
		addPage(configPage);
	}

	/**
	 * @return boolean <code>true</code> if the replace has been performed,
	 *         <code>false</code> if not.
	 * @see com.ibm.etools.webpage.template.wizards.contentareamapping.ReplaceTemplateWizard#performFinish()
	 */
	public boolean performFinish() {
		// The superclass finish runs first, and its result is returned unless the facet
		// confirmation below returns false.
		boolean ret = super.performFinish();
		if (getTemplateType() == DYNAMIC_TEMPLATE) {
			final TilesDefinitionElement element = (TilesDefinitionElement) getTemplate();
			ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
			// When confirmation returns false, finish returns false without setting the operation
			// or recording the last selection.
			if (!facetUtil.confirmInstallTilesFacet(getShell(), getWindowTitle(), element.getComponent()))
				return false;

			if (mappingPage.getDataModel() instanceof ITilesPutMapInfo) {
				ITilesPutMapInfo dm = (ITilesPutMapInfo) mappingPage.getDataModel();
				Map values = dm.getPutValues(getModel().getId());
				// No values are stored yet when the file name page was never initialized, so the
				// defaults are computed here in the same way that page does it.
				if (values == null) {
					dm.setDefaultPutValues(getModel().getId(), getContentsMap(), getNewFileList());
					values = dm.getPutValues(getModel().getId());
				}

				if (values != null) {
					for (Iterator i = values.keySet().iterator(); i.hasNext();) {
						Object key = i.next();
						// Each entry is copied through setPutValue, with its key and value
						// converted by toString.
						setPutValue(key.toString(), values.get(key).toString());
					}
				}
			}

			// The encoding is read from the model now and captured as a final local for use inside
			// the operation.
			final String ianaEncoding = ApplyTplUtil.getIANAEncoding(getModel());

			setPerformFinishOperation(new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor)
						throws CoreException, InvocationTargetException, InterruptedException {
					ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
					facetUtil.installTilesFacet(element.getComponent(), monitor);
					// Sample definitions also go through URL fixup and template registration after
					// the facet call.
					if (element instanceof TilesSampleDefinitionElement) {
						TilesSampleDefinitionElement ele = (TilesSampleDefinitionElement) element;
						TilesTemplateURLFixup.performFixupAndRegisterSampleTemplate(ele, ianaEncoding, getShell());
					}
				}
			});
			// The operation has already captured the sample element. Replacing the template with a
			// plain definition of the same name and file means a plain element, not the sample, is
			// recorded as the last selection.
			if (element instanceof TilesSampleDefinitionElement) {
				TilesSampleDefinitionElement ele = (TilesSampleDefinitionElement) getTemplate();
				setTemplate(new TilesDefinitionElement(ele.getDefinitionName(), ele.getFile()));
			}
		}

		// remember the template as last selection
		if (getTemplate() instanceof IPath) {
			// For a page template path, the last selection is recorded only when the template file
			// belongs to the same web component as the edited page; otherwise the method returns
			// early. Tiles definitions are always recorded.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
					new Path(ModelManagerUtil.getBaseLocation(getModel())));
			IVirtualComponent comp = WebComponent.getComponent(file);
			FileURL fileURLPT = new FileURL(getTemplateLocation());
			if (comp == null || !comp.equals(WebComponent.getComponent(fileURLPT.getIFile())))
				return ret;
		}
		TilesTemplateLastSelectionUtil.setLastSelection(getTemplate());

		return ret;
	}

	public int getTemplateType() {
		// Anything that is not an IPath, including null, counts as DYNAMIC_TEMPLATE.
		return (getTemplate() instanceof IPath) ? STATIC_TEMPLATE : DYNAMIC_TEMPLATE;
	}

	/**
	 * @param template
	 * @see TemplateWizard#setTemplate(Object)
	 */
	public void setTemplate(Object template) {
		// The superclass runs first so that getTemplate already returns the new value.
		super.setTemplate(template);
		// The file name page is enabled only for a Tiles definition applied to a page whose
		// instance type is STATIC_TEMPLATE. A path or a Tiles page disables it, and any other
		// value, including null, leaves the flag unchanged.
		if (template instanceof IPath) {
			enableConfigPage(false);
		} else if (template instanceof TilesDefinitionElement) {
			int type = DynamicContentMappingTemplateDataModel.getInstanceType(getModel());
			if (type != STATIC_TEMPLATE)
				enableConfigPage(false);
			else
				enableConfigPage(true);
		}
	}

	protected void enableConfigPage(boolean enable) {
		enableConfigPage = enable;
	}

	/**
	 * Created on first use, and the same list instance is passed to the data model when it
	 * computes default put values.
	 */
	public List getNewFileList() {
		if (newFiles == null) {
			newFiles = new ArrayList();
		}
		return newFiles;
	}

	public String getPutValue(String areaName) {
		if (putAreaMap != null) {
			Object value = putAreaMap.get(areaName);
			return value != null ? value.toString() : null;
		}
		return null;
	}

	public void setPutValue(String areaName, String value) {
		if (putAreaMap == null) {
			putAreaMap = new HashMap();
		}
		putAreaMap.put(areaName, value);
	}

	public Map getContentsMap() {
		// Recomputed on each call from the current area map, but only for a StaticToDynamic model.
		ContentMappingTemplateDataModel dm = ((ContentMappingTemplateDataModel) mappingPage.getDataModel());
		if (dm instanceof StaticToDynamicContentMappingTemplateDataModel) {
			StaticToDynamicContentMappingTemplateDataModel sddm = (StaticToDynamicContentMappingTemplateDataModel) dm;
			cachedContentsMap = sddm.getSelectedAreaInfo(getModel(), getMap());
		}
		return cachedContentsMap;
	}

	// override to remove the configPage when necessary
	public IWizardPage getNextPage(IWizardPage page) {
		// From the mapping page it returns the page after the file name page, or null if that page
		// is last, so Next skips it.
		if (page == mappingPage && !enableConfigPage)
			return getNextPage(configPage);
		return super.getNextPage(page);
	}

	public int getPageCount() {
		// With three pages (select, mapping, file name) and the flag off, this reports 2.
		if (!enableConfigPage)
			return super.getPageCount() - 1;
		return super.getPageCount();
	}

	public IWizardPage[] getPages() {
		IWizardPage[] pages = super.getPages();
		if (!enableConfigPage) {
			// The copy is one slot shorter and keeps the remaining pages in their original order.
			IWizardPage[] newPages = new IWizardPage[pages.length - 1];
			int j = 0;
			for (int i = 0; i < pages.length; i++) {
				IWizardPage page = pages[i];
				if (page == configPage)
					continue;
				newPages[j++] = page;
			}
			return newPages;
		}
		return pages;
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		IWizardPage prevPage = super.getPreviousPage(page);
		// Steps back one more page, past the hidden file name page.
		if (prevPage == configPage && !enableConfigPage) {
			return getPreviousPage(prevPage);
		}
		return prevPage;
	}

	public HTMLEditDomain getDomain() {
		return domain;
	}
}

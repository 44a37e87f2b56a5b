/*
 * Wizard page where the user chooses the page template to apply to the generated pages.
 * createControl builds a template selection widget and seeds it with the template remembered from
 * an earlier run or, failing that, the first .jtpl or .htpl file found. The widget reports each
 * choice to setTemplate, which builds a StaticApplyTemplateDataModel for a new IPath, releases the
 * previous one and stores the new one in the shared region data. validatePage then checks the
 * template against the source model, or against the project component before a source is set. When
 * the page is hidden, a PageTemplateCommandInfoWrapper is prepared for each page model and added
 * to the region data, and the JSP-model-changed flag is reset.
 */
package com.ibm.etools.iseries.webtools.template.wizard;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.webtools.WebInt.WTWebIntRegionData;
import com.ibm.etools.iseries.webtools.WebInt.WebIntFileUtils;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.iseries.webtools.WebInt.WebIntUtils;
import com.ibm.etools.iseries.webtools.WebInt.WebIntWizardHelpIDs;
import com.ibm.etools.iseries.webtools.WebInt.WebInterActionWiz;
import com.ibm.etools.iseries.webtools.template.commands.PageTemplateCommandInfoWrapper;
import com.ibm.etools.iseries.webtools.template.wizard.components.AbstractIWCLTemplateSelectionWidget;
import com.ibm.etools.webpage.template.internal.wizards.ApplyTemplateValidationFacade;
import com.ibm.etools.webpage.template.internal.wizards.WizardMessageHolder;
import com.ibm.etools.webpage.template.wizards.model.StaticApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.TemplateLastSelectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SelectIWCLTemplatePage extends WizardPage implements IMsgWizPageCommon {

    public static final String Copyright = "(C) Copyright Example Vendor 2004-2006.  All Rights Reserved."; //$NON-NLS-1$

    private IProject rootProject = null;
    
	/**
	 * The wizard's reference.
	 */
	private WebInterActionWiz wizard;
    
    /**
     * The web component of the region data's project. It is the key for the remembered template
     * and the validation target before a source page is chosen.
     */
    private IVirtualComponent component;

	/**
	 * The widget used to select the PageTemplate.
	 */
	protected AbstractIWCLTemplateSelectionWidget selectPT;

	/**
	 * For lazy checking, We need to cache the last TemplateDataModel create for
	 * this check. This will avoid reparsing.
	 */
	protected StaticApplyTemplateDataModel templateDataModel = null;

	/**
	 * Flag used to indicate if selection is done the first time.
	 */
	private boolean initSelect = false;

	/**
	 * The template currently selected
	 */
	private Object templateCache = null;

	/**
	 * Constructor for SelectIWCLTemplatePage.
	 */
	public SelectIWCLTemplatePage() {
		super(WebIntResources._UI_Select_Template_1);
		setTitle(WebIntResources._UI_Apply_page_template_2);
		setDescription(WebIntResources._UI_Select_a_page_template_3);
	}

	/**
	 * Create a inner Composite which contains the template selection widget
	 * and set its initial template.
	 *
	 * @param parent
	 */
	public void createControl(Composite parent) {
		wizard = (WebInterActionWiz) getWizard();
		component = PluginUtil.getProjectVirtualComponent(getWebIntRegionData().getProject());
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		GridData gData = new GridData(GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(gData);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, WebIntWizardHelpIDs.SPECIFY_PAGE_TEMPLATE_ID);

        // With wizType false, the type key becomes "jtpl", so the last selection is saved and
        // looked up as a JSP template.
        boolean wizType = false;
        
		selectPT = new AbstractIWCLTemplateSelectionWidget(getShell() , component , wizType) {
			protected void templateSelected(Object selection) {
				SelectIWCLTemplatePage.this.setTemplate(selection);
			}

		};
		selectPT.createControls(composite);

		selectPT.setAutoSelection(true);
		String wizardType = wizType?"htpl":"jtpl";

		
		IFile initialTpl = TemplateLastSelectionUtil.getLastSelection(component,wizardType);
		// Taken before the fallback branch, so when nothing was remembered it stays null even if a
		// file is found below; that file reaches the widget only through setInitialTemplateFile.
		Object selection = (Object) initialTpl;
		
		if (initialTpl != null) {
			// find the last template from the previous invocation of apply template wizard
			selectPT.setUseSampleTemplate(false);
			selectPT.setInitialTemplateFile(initialTpl.getLocation());
		} else {
			// check if there is any template file,if so set it as the initial
			try {
			// JSP templates are collected before HTML ones, so a .jtpl file is chosen when both
			// kinds exist. The first file is recorded as the last selection and read back to give
			// the widget its location.
			Vector members = new Vector();
			WebIntUtils.getAllFilesInFolderWithExtension( members, PluginUtil.getWebContentFolder(rootProject), "jtpl");
			WebIntUtils.getAllFilesInFolderWithExtension( members, PluginUtil.getWebContentFolder(rootProject), "htpl");
			if (members.size()!=0){
				TemplateLastSelectionUtil.setLastSelection((IFile)members.get(0),wizardType);
				initialTpl = TemplateLastSelectionUtil.getLastSelection(component,wizardType);
				selectPT.setUseSampleTemplate(false);
				selectPT.setInitialTemplateFile(initialTpl.getLocation());
			}
			} catch(Exception e) {
				// do nothing
			}
		}
		selectPT.setAndValidateInitialSelection(selection);

		setControl(composite);
	}

	/**
	 * Receives the widget's choice. The first null marks the page incomplete without a message,
	 * and later nulls show the empty-selection error. A repeated template skips rebuilding the
	 * model. A non-IPath selection is cached, but the region data keeps its old template model.
	 */
	protected void setTemplate(Object template) {
		if (template == null) {
			setPageComplete(false);
			if (initSelect) {
				setMessage(SELECT_PT_EMPTY_MSG, IMessageProvider.ERROR);
			}
			initSelect = true;
			return;
		} else
			if (wizard != null) {
				if (!template.equals(templateCache)) {
					templateCache = template;
					if (templateDataModel != null) {
						// The old model is released before it is replaced, so the models it holds
						// are not kept after a new template is chosen.
						templateDataModel.releaseAllModel();
						templateDataModel = null;
					}
					if (template instanceof IPath) {
						templateDataModel = new StaticApplyTemplateDataModel((IPath) template);
						getWebIntRegionData().setTemplateDataModel( templateDataModel );
					}
				}
			// These are provisional, because validatePage below overwrites both the message and
			// the completion state.
			setMessage(null, 0);
			setPageComplete(true);
		}
		validatePage();
	}

	/**
	 * Finish up the setting.
	 *
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		// When leaving the page, one command-info wrapper is prepared from each page model and
		// added to the region data.
		if (visible == false) {
			PageTemplateCommandInfoWrapper cmdInfo;
			getWebIntRegionData().setJSPModelChanged(false);
			ArrayList jspModels = getWebIntRegionData().getPageModels();
			for (int i = 0; i < jspModels.size(); i++) {
				IDOMModel instanceModel = (IDOMModel) jspModels.get(i);
				cmdInfo = new PageTemplateCommandInfoWrapper();
				cmdInfo.prepareInfoForTemplateCommand(instanceModel);
				getWebIntRegionData().addJSPTemplateInfo(cmdInfo);
			}
		} else {
			wizard.setCurrentPage(this);
			// On returning to an incomplete page, the widget's initial template file is cleared
			// unless the problem is a missing template.
			if (!isPageComplete()) {
				WizardMessageHolder result = getValidateResult();
				if (result != null) {
					if (result.getMessage() != WizardMessageHolder.MISSING_TEMPLATE)
						selectPT.setInitialTemplateFile(null);
				}
			}
			setMessage(null);
		}
		super.setVisible(visible);
	}

	/**
	 * Sets the source page from the first generated page
	 * and validates this page again.
	 */
	public void revalidatePage() {
		setSourcePage();
		setMessage(null);
		validatePage();
	}

	/**
	 * Sets the source file model to the page model whose path
	 * ends with the first generated page name.
	 */
	private void setSourcePage() {
		IDOMModel sourcePage=null;
		/* Get page name of source page selected */
		ArrayList genPages = getWebIntRegionData().getAllGenPageNames();
		// Requires at least one generated page name, because an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		String sourcePageName = (String) genPages.get(0);
		/* Lookup selected source page model */
		ArrayList pageModels = getWebIntRegionData().getPageModels();
		Iterator it = pageModels.iterator();
		// The first model whose absolute path ends with the name wins. If none matches, sourcePage
		// still holds the last IDOMModel in the list, and that model becomes the source.
		while (it.hasNext()) {
			Object page = it.next();
			if (page instanceof IDOMModel) {
				sourcePage = (IDOMModel) page;
				String srcPageAbsPath = WebIntFileUtils.getModelAbsolutePath(getWebIntRegionData().getProject(),sourcePage);
				if (srcPageAbsPath.endsWith(sourcePageName))
					break;
			}
		}
		if (sourcePage != null) {
			IFile sourceFile = WebIntFileUtils.getModelFileHandle(getWebIntRegionData().getProject(), sourcePage);
			getWebIntRegionData().setSourceFileModel(sourceFile);
		}
	}


	/**
	 * Validate this page, show warnings and error messages if appropriate.
	 */
	protected void validatePage() {
		WizardMessageHolder result = getValidateResult();


		// Identity comparison with the holder's constant turns a missing template into the page's
		// own select-template error.
		if (result.getMessage() == WizardMessageHolder.MISSING_TEMPLATE)
			result.setMessage(SELECT_PT_EMPTY_MSG, IMessageProvider.ERROR);

		setMessage(result.getMessage(), result.getMessageType());
		// Only ERROR, the highest IMessageProvider type, leaves the page incomplete.
		setPageComplete(result.getMessageType() < IMessageProvider.ERROR);
	}
	/**
	 * Get validate result without changing the page state.
	 *
	 * @return
	 */
	private WizardMessageHolder getValidateResult() 
	{
	    // Checks run in this order: no wizard or no template gives the empty-selection error. A
	    // template with no source page is validated against the project component, and otherwise
	    // it is validated against the source model. The page's own message and completion state
	    // are not touched.
	    WizardMessageHolder result = new WizardMessageHolder();
		if (wizard == null) {
			result.setMessage(SELECT_PT_EMPTY_MSG, IMessageProvider.ERROR);
		} else
			if (templateCache == null) {
			result.updateMessage(SELECT_PT_EMPTY_MSG, IMessageProvider.ERROR);
		} else
			if (getWebIntRegionData().getSourceFileModel() == null) {
			result.updateMessage(ApplyTemplateValidationFacade.getInstance().validateForApply(templateCache ,component));
		} else {
			IFile sourceFile = WebIntFileUtils.getModelFileHandle(getWebIntRegionData().getProject(), getWebIntRegionData().getSourceFileModel());
			// A model not yet shared for edit is requested a second time. After validation, one
			// edit reference is released only when more than one is held.
			IDOMModel sourceModel = SelectRegionsUtil.getModelForEdit(sourceFile);
			if (!sourceModel.isSharedForEdit()) {
				sourceModel = SelectRegionsUtil.getModelForEdit(sourceFile);
			}

			result.updateMessage(ApplyTemplateValidationFacade.getInstance().validateForApply(templateCache, sourceModel));

			if (sourceModel.getReferenceCountForEdit() > 1)
				sourceModel.releaseFromEdit();
		}
		return result;
	}

	public WTWebIntRegionData getWebIntRegionData() {
		return (WTWebIntRegionData)((WebInterActionWiz) getWizard()).getRegionData();
	}
}

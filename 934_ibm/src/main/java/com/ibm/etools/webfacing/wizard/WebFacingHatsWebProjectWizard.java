/*
 * Builds a project-creation wizard for the WebFacing faceted template with a HATS-enabled style
 * page, driven by a data model from WebfacingFacetProjectCreationDataModelProvider.
 * createFirstPage builds the private first page, which hides two inherited option groups, turns
 * off adding to an EAR and adds an advanced-settings checkbox. The wizard keeps that page in a
 * field so that getNextPage can read the checkbox. While the checkbox exists and is unchecked,
 * getNextPage skips pages outside four WebFacing names and fixes up the context root on reaching
 * the finish page.
 */
package com.ibm.etools.webfacing.wizard;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.webproject.facet.WebfacingFacetConstants;
import com.ibm.etools.webfacing.webproject.facet.WebfacingFacetProjectCreationDataModelProvider;
import com.ibm.etools.webfacing.webproject.facet.ui.StyleFacetPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectFirstPage;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * The Web project creation wizard. This point of this wizard is to collect the
 * data that is necessary to run an Operation that will actually create the
 * project.
 */
public class WebFacingHatsWebProjectWizard extends WebProjectWizard {
	public static final String copyRight = new String("(C) Copyright Example Software 2004-2011 all rights reserved"); //$NON-NLS-1$

	/**
	 * Set by createFirstPage; while it is null, getNextPage returns the inherited page order
	 * unchanged.
	 */
	private WebFacingHATSProjectFirstPage _firstPage = null;

	public WebFacingHatsWebProjectWizard(IDataModel model) {
		super(model);
		setWindowTitle(WFResourceBundle.WEBFACING_HATS_WIZARD_TITLE);
	}

	public WebFacingHatsWebProjectWizard() {
		setWindowTitle(WFResourceBundle.WEBFACING_HATS_WIZARD_TITLE);
	}

	protected IDataModel createDataModel() {
		return DataModelFactory
				.createDataModel(new WebfacingFacetProjectCreationDataModelProvider());
	}

	protected ImageDescriptor getDefaultPageImageDescriptor() {
		return WebFacingImagePlugin.NEW_WZ;
	}

	protected IFacetedProjectTemplate getTemplate() {
		return ProjectFacetsManager.getTemplate("template.web.webfacing"); //$NON-NLS-1$
	}

	protected IWizardPage createFirstPage() {
		IWizardPage firstPage   = new WebFacingHATSProjectFirstPage(model, "first.page"); //$NON-NLS-1$
		firstPage.setTitle(WFResourceBundle.WEBFACING_HATS_WIZARD_TITLE);
		firstPage.setDescription(WFResourceBundle.CREATE_WEBFACING_HATS_WIZARD_TITLE);
		firstPage.setImageDescriptor(WebFacingImagePlugin.NEW_WZ);
		_firstPage = (WebFacingHATSProjectFirstPage)firstPage;
		return firstPage;
	}
	public boolean performFinish(){
		// A missing facet map or web facet entry only skips the GENERATE_DD flag; the inherited
		// finish still runs.
		FacetDataModelMap map = (FacetDataModelMap) model.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		if(map != null){
			IDataModel webFacetModel = (IDataModel)map.get(WebfacingFacetConstants.WEB_FACET_ID);
			if(webFacetModel != null){
				webFacetModel.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.GENERATE_DD", true); //$NON-NLS-1$
			}
		}
		boolean rc = super.performFinish();
		return rc;
	}

	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage =  super.getNextPage(page);
		// Skipping starts only once the checkbox has been created and left unchecked; when it is
		// checked, the inherited next page is returned as is.
		if(_firstPage != null && _firstPage.checkAdvance != null
				&& !_firstPage.checkAdvance.getSelection()){
			// Walks forward until a WebFacing page is found; with the order first, A, B,
			// StylePage, leaving the first page skips A and B and returns StylePage, and if no
			// such page follows the result is null.
			while((nextPage != null) && (! isWebfacingPage(nextPage))){
				nextPage =  super.getNextPage(nextPage);
			}
			// When the skip ends on the finish page, the shared static helper rewrites the context
			// root so that only letters, digits and _-/. remain.
			if((nextPage != null) && nextPage.getName().compareTo("FinishProjectPage") == 0)
				WebFacingWebProjectWizard.checkAndFixupDependentFacetErrors(model);
		}
		return nextPage;
	}
	private boolean isWebfacingPage(IWizardPage page) {
		String pageName = page.getName();
		if((pageName.compareTo("CLCommandPage") == 0) ||
				(pageName.compareTo("FinishProjectPage") == 0) ||
				(pageName.compareTo("SourcePage") == 0) ||
				(pageName.compareTo("StylePage") == 0))
			return true;
		return false;
	}
	public void createPageControls(Composite container) {
		super.createPageControls(container);
		// Runs after the inherited method so the facet pages already exist; with no page named
		// StylePage nothing changes, and the cast assumes that page is a StyleFacetPage.
		IWizardPage page   = getPage("StylePage"); //$NON-NLS-1$
		if (page != null) {
			StyleFacetPage stylePage= (StyleFacetPage)page;
			// The style provider is switched to HATS mode before the default style is chosen.
			stylePage.getProvider().setHATSEnabled(true);
			stylePage.setStyle("finance"); //$NON-NLS-1$
		}
	}
	protected String getFinalPerspectiveID() {
		return "com.ibm.etools.webfacing.WebFacingPerspective"; //$NON-NLS-1$
	}

	protected void postPerformFinish() throws InvocationTargetException {
		super.postPerformFinish();
	}

	private class WebFacingHATSProjectFirstPage extends WebProjectFirstPage {
		public Button checkAdvance = null;


		public WebFacingHATSProjectFirstPage(IDataModel model, String pageName) {
				super(model, pageName);
				setInfopopID(new StringBuffer(String.valueOf(WebFacingPlugin.HELPPREFIX)).append("phat0000").toString()); //$NON-NLS-1$
		}

		protected Composite createTopLevelComposite(Composite parent) {
			Composite top = super.createTopLevelComposite(parent);
			Control children[] = top.getChildren();
//			Hide the EAR and Working Sets groups on the first page.
			Group ear = null;
			Group workingSets = null;

			int numGroups = 0;
			// Groups are identified by position from the end: the first Group met is taken as
			// working sets and the next one as the EAR group. With children Text, Group X, Combo,
			// Group Y, Y becomes workingSets and X becomes ear; with a single Group, ear stays
			// null.
			for(int i = children.length - 1; i >= 0; i--){
				if(children[i] instanceof Group){
					if(numGroups != 0){
						ear = (Group)children[i];
						break;
					}
					workingSets = (Group) children[i];
					numGroups++;
				}
			}
			if(ear != null){
				Control ctrls[] = ear.getChildren();
				for(int i = 0; i< ctrls.length; i++){
					if(ctrls[i] instanceof Button){
						Button but = (Button)ctrls[i];
						// Each selected EAR button is cleared and ADD_TO_EAR is set false in the
						// web facet model, so the hidden option does not leave the project set to
						// be added to an EAR.
						if(but.getSelection()){
							but.setSelection(false);
							FacetDataModelMap map = (FacetDataModelMap) model.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
							IDataModel webFacetModel = (IDataModel)map.get(WebfacingFacetConstants.WEB_FACET_ID);
							if(webFacetModel != null){
								webFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", Boolean.FALSE); //$NON-NLS-1$
							}
						}
					}
				}
				ear.setEnabled(false);
				ear.setVisible(false);
			}
			if(workingSets != null){
				Control ctrls[] = workingSets.getChildren();
				for(int i = 0; i< ctrls.length; i++){
					if(ctrls[i] instanceof Button){
						Button but = (Button)ctrls[i];
						if(but.getSelection())
							but.setSelection(false);
					}
				}
				workingSets.setEnabled(false);
				workingSets.setVisible(false);
			}
			// The checkbox gets its own one-column composite spanning two parent columns, with an
			// empty label above it as spacing.
			Composite c = new Composite(top, SWT.NONE);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 1;
			c.setLayout(gridLayout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			c.setLayoutData(gd);

			Label filler = new Label(c, SWT.NONE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 3;
			filler.setLayoutData(gd);
			checkAdvance = new Button(c, SWT.CHECK);
			checkAdvance.setText(WFResourceBundle.Config_Adv_Settings);
			if(ear != null){
				c.moveAbove(ear);
			}
			SystemWidgetHelpers.setMnemonics(c);
			// The inherited facet version combo is disabled, so the version cannot be changed on
			// this page.
			primaryVersionCombo.setEnabled(false);
			return top;
		}
	}


}

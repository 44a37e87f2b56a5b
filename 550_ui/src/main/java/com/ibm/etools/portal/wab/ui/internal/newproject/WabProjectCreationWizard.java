/*
 * Runs the WAB project wizard over a data model from WABProjectDataModelProvider, with
 * WabProjectCreationPage as its first page and a SettingsPage supplied by getNextPage. On finish,
 * the default version of the portal.wab facet is added to the faceted project working copy before
 * the base wizard creates the project. Afterwards, if CREATE_FILTER is true, the model's default
 * operation generates the filter class, the class is opened, and the SettingsPageUtil temporary
 * table is cleared. Cancel clears that table as well. canFinish enables Finish once both recorded
 * pages are complete, and otherwise defers to the base wizard.
 */
package com.ibm.etools.portal.wab.ui.internal.newproject;

import com.ibm.etools.portal.wab.ui.WABUIPlugin;
import com.ibm.etools.portal.wab.ui.internal.model.WABProjectDataModelProvider;
import com.ibm.etools.portal.wab.ui.internal.util.EditorUtil;
import com.ibm.etools.portal.wab.ui.internal.util.SettingsPageUtil;
import com.ibm.etools.portal.wab.ui.wizard.nls.WizardUI;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.IDMPageHandler;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.web.ui.internal.wizards.NewProjectDataModelFacetWizard;

public class WabProjectCreationWizard extends
		NewProjectDataModelFacetWizard implements IDMPageHandler {

	/**
	 * Workbench selection recorded in init.
	 */
	IStructuredSelection selection;

	/**
	 * Set by createCreationBasePage; used together with page2 in canFinish.
	 */
	private WabProjectCreationPage page1;
	/**
	 * Set each time getNextPage builds a settings page.
	 */
	private IWizardPage page2;

	public boolean performFinish() {
		boolean result = true;

		// add the WAB Facet to the existing wizard
		IFacetedProjectWorkingCopy fpwc = getFacetedProjectWorkingCopy();
		IProjectFacet portlet = ProjectFacetsManager
				.getProjectFacet("portal.wab"); //$NON-NLS-1$
		// The facet's default version is used; no version is chosen by the user.
		IProjectFacetVersion wabProjectFacetVersion = portlet.getDefaultVersion();
		// The facet must be in the working copy before super.performFinish, which creates the
		// project from it.
		fpwc.addProjectFacet(wabProjectFacetVersion);

		result = super.performFinish();

		return result;
	}

	protected void postPerformFinish() throws InvocationTargetException {
		// CREATE_FILTER holds the value of the first page's checkbox.
		boolean isGenerated = getDataModel().getBooleanProperty("IWABFilterComponentCreationDataModelProperties.CREATE_FILTER" ); //$NON-NLS-1$
			if ( isGenerated ){
				
				try
		    	{
		    		// The default operation runs with a NullProgressMonitor; its
		    		// ExecutionException is rethrown wrapped in the InvocationTargetException that
		    		// this method declares.
		    		getDataModel().getDefaultOperation().execute(new NullProgressMonitor(), null);
		    	}
		    	catch (ExecutionException e)
		    	{
		    		throw new InvocationTargetException(e);
		    	}
				// Opens the class just generated, using the wizard's model and shell.
				EditorUtil.openJavaClass(super.model, this.getShell() );
				// Clears the settings page's temporary table so the data does not carry over to
				// the next run.
				if (SettingsPageUtil.getTable() != null)
				  SettingsPageUtil.setTempDataTable(null);
			}  // end if(isGenerated)
	  // Runs whether or not a filter was generated.
	  super.postPerformFinish();
	  }   
	
	public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
		super.init(aWorkbench, currentSelection);
		setNeedsProgressMonitor(true);
		setWindowTitle(WizardUI.WAB_Wizard_Title);
		// Shows Back and Next even though only one page is registered at start.
		setForcePreviousAndNextButtons(true);

		this.selection = currentSelection;


		// The overridden getter returns null, so the image actually used is the one set on the
		// next line.
		setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());

		setDefaultPageImageDescriptor(WABUIPlugin.getImageDescriptor("icons/obj16/WAB_Filter_menu.gif")); //$NON-NLS-1$

	}

	protected IDataModelProvider getDefaultProvider() {
		return new WABProjectDataModelProvider();
	}

	public void addPages() {
		
		 		super.addPages();
	
	}

	private IWizardPage createCreationBasePage() {
		// The page is named "main" and shares the wizard's data model and working copy.
		WabProjectCreationPage creationBasePage = new WabProjectCreationPage(
				getDataModel(),
				"main", //$NON-NLS-1$
				getFacetedProjectWorkingCopy());
		creationBasePage.setTitle(WizardUI.WAB_Wizard_Page_Title);

		creationBasePage.setDescription(WizardUI.WAB_Wizard_Page_Desc);
		page1 = creationBasePage;
		return creationBasePage;

	}

	public IWizardPage getNextPage( IWizardPage page ) {
		// Every call builds and registers a new SettingsPage, whatever page is passed in, and
		// records it in page2.
		IWizardPage settingsPage = new SettingsPage(
				getDataModel(),
				"Settings"); //$NON-NLS-1$
		settingsPage.setTitle(WizardUI.Settings_Page_title);

		settingsPage.setDescription(WizardUI.Settings_Page_description);
		addPage( settingsPage );
		page2 = settingsPage;
		return settingsPage;

	}
	
	public boolean performCancel(){
		// Clears the temporary table on cancel as well as on finish.
		if (SettingsPageUtil.getTable() != null) {
			SettingsPageUtil.setTempDataTable(null);
		}
		return super.performCancel();
	}
	
	public boolean canFinish() {
		
		// Finish is allowed as soon as both recorded pages report complete; until page2 exists,
		// the base wizard decides.
		if (page1 != null && page2 != null) {
			if (page1.isPageComplete() && page2.isPageComplete()) {
				return true;
			}
		}
		
	
		return super.canFinish();
	}


	/**
	 * Returns null for every page and context id.
	 */
	public String getPreviousPage(String page, String contextId) {
		return null;
	}


	/**
	 * Returns null for every page and context id.
	 */
	public String getNextPage(String page, String contextId) {
		return null;
	}

	
	protected IDataModel createDataModel() {
		// The model is built from getDefaultProvider, so its properties and default operation come
		// from WABProjectDataModelProvider.
		IDataModel dm = DataModelFactory.createDataModel(getDefaultProvider());
		
		return dm;
	}


	@Override
	protected IWizardPage createFirstPage() {
		return createCreationBasePage();
	}

	@Override
	protected ImageDescriptor getDefaultPageImageDescriptor() {
		return null;
	}

	@Override
	protected IFacetedProjectTemplate getTemplate() {
		// Projects start from the standard web project template; the WAB facet is added in
		// performFinish.
		return ProjectFacetsManager.getTemplate("template.jst.web"); //$NON-NLS-1$
	}

}

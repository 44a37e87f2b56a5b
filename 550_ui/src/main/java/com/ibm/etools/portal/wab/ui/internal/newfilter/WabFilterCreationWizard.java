package com.ibm.etools.portal.wab.ui.internal.newfilter;

import com.ibm.etools.portal.wab.ui.WABUIPlugin;
import com.ibm.etools.portal.wab.ui.internal.model.WABProjectDataModelProvider;
import com.ibm.etools.portal.wab.ui.internal.newproject.SettingsPage;
import com.ibm.etools.portal.wab.ui.internal.util.EditorUtil;
import com.ibm.etools.portal.wab.ui.internal.util.ProjectFacetUtil;
import com.ibm.etools.portal.wab.ui.internal.util.SettingsPageUtil;
import com.ibm.etools.portal.wab.ui.wizard.nls.WizardUI;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.IDMPageHandler;

/**
 * Uses internal WST data model wizard classes, so restriction warnings are suppressed for the
 * whole type.
 */
@SuppressWarnings("restriction")
public class WabFilterCreationWizard extends DataModelWizard implements INewWizard, IDMPageHandler {

	/*
	 * Adding 1st basic page
	 */
	IWizardPage basePage; // First page of the wizard.

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new WABProjectDataModelProvider();
	}

	/*
	 * Workbench selection
	 */
	boolean isSingleProjectSelected = true;

	/**
	 * Checks the live workbench selection, not the passed one; more than one selected element
	 * marks the wizard unusable and skips title and progress setup.
	 */
	public void init(IWorkbench workbench, IStructuredSelection newSelection) {
		ISelectionService selectionService = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService();
		// get the current selection (what is in the workbench)
		ISelection selection = selectionService.getSelection();
		// A selection that is not structured, or is null, leaves the single-project flag true.
		if (selection != null && selection instanceof IStructuredSelection) {
			Object[] ss = ((IStructuredSelection) selection).toArray();
			// no selection or more than one selected element
			if (ss == null || ss.length > 1) {
				isSingleProjectSelected = false;
				return;
			}
		}
		// initialize the wizard
		setNeedsProgressMonitor(true);
		this.setWindowTitle(WizardUI.WAB_Wizard_Filter_Title);		
		this.setDefaultPageImageDescriptor(WABUIPlugin.getImageDescriptor("icons/wizban/WAB-Filter-wizard.png"));
	}

	/**
	 * Adds no pages when several elements were selected, so the wizard shows only the error
	 * dialog.
	 */
	@Override
	protected void doAddPages() {
		// if multiple projects selected, do not let the wizard do anything,
		// just display an error dialog
		if (!isSingleProjectSelected) {
			MessageDialog.openError(Display.getDefault().getActiveShell(), WizardUI.Selection_Error,
					WizardUI.Error_Msg);
			return;
		}
		// create first wizard page
		basePage = createCreationBasePage();
		
		// create the settings wizard page
		settingsPage = createNextPage();
		
		
		addPage(basePage); // add the page to the wizard
		addPage(settingsPage); // add the page to the wizard
	}



	/*
	 * The wizard pages
	 */
	private IWizardPage settingsPage;


	private IWizardPage createNextPage() {
		IWizardPage page = new SettingsPage(getDataModel(),"Settings");
		page.setTitle(WizardUI.Settings_Page_title);
		page.setDescription(WizardUI.Settings_Page_description);
		return page;
	}

	/*
	 * First page of the wizard
	 */
	private IWizardPage createCreationBasePage() {
		IWizardPage page = new FilterFirstPage(getDataModel(),"Filter");
		page.setTitle(WizardUI.WAB_Filter_Wizard_Page_Title);
		page.setDescription(WizardUI.WAB_Filter_Wizard_Page_Desc);
		return page;
	}


	/**
	 * Finish depends only on the first page; the settings page's completeness is never consulted
	 * here, and it reports false for a blank cell value.
	 */
	@Override
	public boolean canFinish() {
		boolean finishIsEnabled = false;
		if (basePage.isPageComplete())
			finishIsEnabled = true;
		return finishIsEnabled;
	}

	/**
	 * The temp table is static in SettingsPageUtil, so it must be cleared or the next wizard run
	 * would reload these rows.
	 */
	@Override
	public boolean performCancel() { // if cancel button is hit, remove the temp
		// saved data
		if (SettingsPageUtil.getTable() != null)
			SettingsPageUtil.setTempDataTable(null);
		return super.performCancel();
	}

	@Override
	protected void postPerformFinish() throws InvocationTargetException {
		// The parent runs first, so the project property is read after the data model's operation
		// has run.
		super.postPerformFinish(); //make sure we call parent implementation
		// check if project has the portal facet
		IProject project = (IProject) getDataModel().getProperty("NewJavaClassDataModel.PROJECT");
		// Installs the portal.wab 1.0 facet only when missing; a failure is only printed and the
		// editor still opens.
		try {
			boolean hasProjectFacet = ProjectFacetUtil.projectHasFacet(
					project,
					"portal.wab",
					"1.0");
			if (!hasProjectFacet)
				ProjectFacetUtil.installFacet(
						project,
						"portal.wab",
						"1.0",
						new NullProgressMonitor());
		} catch (CoreException ex) {
			ex.printStackTrace();
		}

		// open generated file in java editor
		EditorUtil.openJavaClass(getDataModel(), getShell());

		// reset data table
		if (SettingsPageUtil.getTable() != null)
			SettingsPageUtil.setTempDataTable(null);
	}


	
}

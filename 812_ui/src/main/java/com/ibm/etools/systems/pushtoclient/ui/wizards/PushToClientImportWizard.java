/*
 * Runs a single-page wizard that imports a configuration from a location the user picks. On finish
 * it reads the chosen location from the page and schedules an ImportFromLocalJob, so the import
 * runs in the background after the wizard closes.
 */
package com.ibm.etools.systems.pushtoclient.ui.wizards;

import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;
import com.ibm.etools.systems.pushtoclient.ui.jobs.ImportFromLocalJob;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This class represents our import wizard.  It simply contains a single page,
 * the ConfigurationImportWizardLocationPage, which allows you to choose a
 * configuration to import.
 */
public class PushToClientImportWizard extends Wizard implements IExportWizard {

	/**
	 * Created with the wizard and only added as a page in addPages.
	 */
	private ConfigurationImportWizardLocationPage _locationPage = new ConfigurationImportWizardLocationPage(PushToClientResources.WizardPageLocation);

	/**
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
     */
	@Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.setWindowTitle(PushToClientResources.ImportWindowTitle);
	}
	
	@Override
	public void addPages() {
		super.addPages();
		addPage(_locationPage);
	}

	@Override
	public boolean performFinish() {
		// Passed to the job as returned, with no check here.
		String location = _locationPage.getLocation();
		
		ImportFromLocalJob job = new ImportFromLocalJob(PushToClientResources.ImportingConfiguration, location);
		job.schedule();
		
		// Returns true once the job is scheduled, so the wizard closes whatever the import's
		// outcome.
		return true;
	}

	@Override
	public boolean performCancel() {
		return true;
	}
}

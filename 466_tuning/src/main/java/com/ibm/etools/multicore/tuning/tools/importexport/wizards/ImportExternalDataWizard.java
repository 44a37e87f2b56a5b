/*
 * Gathers a target project, a host and a .ptz file path from a single page and, on finish, starts
 * an import job with them in the background; performFinish reads the page created in addPages.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.tools.importexport.ImportExternalDataJob;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The Wizard for importing External Data.
 */
public class ImportExternalDataWizard extends Wizard implements IImportWizard {
	/** Wizard ID */
	public final static String WIZARD_ID = "com.ibm.etools.multicore.tuning.tools.importexport.wizards.ImportExternalDataWizard"; //$NON-NLS-1$

	/** Wizard banner */
	private final static String WIZBAN_IMPORT_ACTIVITY = "icons/wizban/import_activities_wizban.png"; //$NON-NLS-1$

	/** The wizard page */
	private ImportExternalDataWizardPage page;

	/**
	 * Default constructor for the import wizard
	 */
	public ImportExternalDataWizard() {
		setWindowTitle(Messages.NL_ImportExternalDataWizard_window_title);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor(WIZBAN_IMPORT_ACTIVITY));
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
	}

	@Override
	public void addPages() {
		// The page is kept in a field so performFinish can read the user's choices from it.
		addPage(page = new ImportExternalDataWizardPage());
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	@Override
	public boolean performFinish() {
		// getProject may return null, but the page stays incomplete until a project is selected,
		// which keeps Finish disabled.
		IProject project = page.getProject();
		IHost host = page.getHost();
		String filePath = page.getFilePath();

		ImportExternalDataJob job = new ImportExternalDataJob(
				Messages.NL_ImportExternalDataWizard_job, project, host, filePath);
		// schedule returns at once, so the wizard closes before the import finishes; failures come
		// back as the job's status.
		job.schedule();
		return true;
	}
}

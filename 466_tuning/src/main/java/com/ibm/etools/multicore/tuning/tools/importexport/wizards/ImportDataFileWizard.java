/*
 * Provides a one-page workbench import wizard for a data file. The page collects a project, a host
 * and a file path. Finishing schedules an ImportDataFileJob with those values and closes the
 * wizard at once, so the import runs in the background.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.tools.importexport.ImportDataFileJob;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This is a wizard which allows for importing a data file into a project.
 */
public class ImportDataFileWizard extends Wizard implements IImportWizard {

	/**
	 * Id under which this wizard is identified.
	 */
	public static final String WIZARD_ID = "com.ibm.etools.multicore.tuning.tools.importexport.wizards.ImportDataFileWizard"; //$NON

	// images
	private static final String WIZBAN_IMPORT_DATA = "icons/wizban/import_datafile_wizban.gif"; //$NON

	// page
	private ImportDataFileWizardPage page;

	/**
	 * Constructor for ImportDataFileWizard.
	 */
	public ImportDataFileWizard() {
		setWindowTitle(Messages.NL_ImportDataFileWizardPage_title);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor(WIZBAN_IMPORT_DATA));
		setNeedsProgressMonitor(true);
		// Shows the Back and Next buttons even though the wizard has only one page.
		setForcePreviousAndNextButtons(true);
	}

	@Override
	public void addPages() {
		// a single page
		addPage(page = new ImportDataFileWizardPage());
	}

	/**
	 * nothing to do when the wizard loads.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	@Override
	public boolean performFinish() {
		IProject project = page.getProject();
		IHost host = page.getHost();
		String filePath = page.getFilePath();
		// Schedules the job and returns true, so the wizard closes without waiting for the import
		// to finish.
		new ImportDataFileJob(Messages.NL_ImportDataFileWizard_job, project, host, filePath).schedule();
		return true;
	}

}

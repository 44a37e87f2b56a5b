/*
 * Takes an import source and target from one page and hands them to a background job. addPages
 * creates the page and keeps it. performFinish, which runs only after that, reads the chosen
 * project, host, archive path and checked activity ids from the page and schedules the import.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.tools.importexport.ImportActivityJob;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ActivityImportWizard extends Wizard implements IImportWizard {
	
	public static final String WIZARD_ID = ActivityImportWizard.class.getName();
	private static final String WIZBAN_IMPORT_ACTIVITY = "icons/wizban/import_activities_wizban.png";
	
	private ActivityImportWizardPage page;
	
	public ActivityImportWizard() {
		setWindowTitle(Messages.NL_ActivityImportWizardPage_title);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor(WIZBAN_IMPORT_ACTIVITY));
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
	}

	@Override
	public void addPages() {
		// The page is kept in a field because performFinish reads the user's choices back from it.
		addPage(page = new ActivityImportWizardPage());
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {}

	@Override
	public boolean performFinish() {
		IProject project = page.getProject();
		IHost host = page.getHost();
		String filePath = page.getFilePath();
		List<String> activityNames = page.getActivityNames();
		
		ImportActivityJob job = new ImportActivityJob(Messages.NL_ActivityImportWizard_job, 
				project, host, filePath, activityNames);
		// The import runs as a scheduled job, so true is returned before it finishes and the
		// wizard closes whatever the job's outcome.
		job.schedule();
		
		return true;
	}
	
}

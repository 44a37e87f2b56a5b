/*
 * Runs the activity export wizard. init collects the selected activities whose session snapshot
 * has a build context, and addPages passes that set to the single page to be checked at the start.
 * performFinish reads the checked activities, host and path from the page, asks before overwriting
 * an existing file or creates missing local parent directories, and then schedules an
 * ExportActivityJob to do the export. initialActivities is handed to the page when it is
 * constructed, so init has to run before addPages to have any effect.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ISessionInfo;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.importexport.ExportActivityJob;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Entry point for launching the Export wizard 
 */
public class ActivityExportWizard extends Wizard implements IExportWizard {

	public static final String WIZARD_ID = "com.ibm.etools.multicore.tuning.tools.importexport.wizards.ActivityExportWizard";
	private static final String WIZBAN_EXPORT_ACTIVITY = "icons/wizban/export_activities_wizban.png";

	private ActivityExportWizardPage page;
	/**
	 * Null until init runs. The page treats null and an empty set alike and checks nothing.
	 */
	private Set<Activity> initialActivities = null;
	
	public ActivityExportWizard() {
		setWindowTitle(Messages.NL_ActivityExportWizardPage_title);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor(WIZBAN_EXPORT_ACTIVITY));
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
	}
	
	@Override
	public void addPages() {
		addPage(page = new ActivityExportWizardPage(initialActivities));
	}

	@SuppressWarnings("rawtypes") // Signature of init() method from interface IExportWizard is not templatized
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		/* If activities are selected, then there will be a set of them for initialization */
		Set<Activity> activities = new HashSet<Activity>();
		
		// The selection is untyped, so a raw Iterator is used. Any element that is not an Activity
		// is ignored.
		for (Iterator iter=selection.iterator(); iter.hasNext(); ) {
			Object o = iter.next();
			if (o instanceof Activity) {
				Activity activity = (Activity)o;
				ISessionInfo sessionInfo = activity.getSessionSnapshot();
				/* Only if there is a build context can this activity be exported */
				if (sessionInfo.getBuildContext() != null) {
					activities.add(activity);
				}
			}
		}
		
		initialActivities = activities;	
	}

	public boolean performFinish() {
		// These lists come from checked table rows only. Finish stays disabled through
		// validatePage until at least one row is checked and the path is acceptable.
		List<Activity> listActivities = page.getActivities();
		IHost host = page.getHost();
		String filePath = page.getFilePath();
		// Answering no returns false, which keeps the wizard open so the user can choose another
		// path.
		if (RemoteUtils.doesFileExist(host,filePath)) {
			boolean overwrite = MessageDialog.openQuestion(getShell(), Messages.NL_ActivityExportWizard_OverwriteTitle, NLS.bind(Messages.NL_ActivityExportWizard_OverwriteMessage,page.getHostFilePath()));
			if (!overwrite) return false;
		} else {
			// Parent directories are created here only for a local target. Nothing is created for
			// a remote host.
			if (host.getSystemType().isLocal()) {
				File file = new File(filePath);
				File parentFile = file.getParentFile();
				// getParentFile is null for a bare file name, so there is no directory to create.
				if (parentFile != null) {
					if (!parentFile.exists()) {
						if (!parentFile.mkdirs()) {
							MessageDialog.openError(getShell(), Messages.NL_ActivityExportWizard_ErrorExportingTitle, Messages.NL_ActivityExportWizard_ErrorCreatingDirectories);
							return false;
						}
					}
				}
			}
		}
		
		ExportActivityJob job = new ExportActivityJob(Messages.NL_ActivityExportWizard_job,
				listActivities,
				host,
				filePath);
		// The job runs asynchronously, so returning true closes the wizard before the export
		// finishes.
		job.schedule();
		return true;
	}

}

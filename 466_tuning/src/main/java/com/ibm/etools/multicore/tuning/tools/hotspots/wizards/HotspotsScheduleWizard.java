package com.ibm.etools.multicore.tuning.tools.hotspots.wizards;

import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.views.explorer.guide.ResultsDialog;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IScheduleWizard;
import com.ibm.etools.multicore.tuning.model.util.LaunchConfigurationUtil;
import com.ibm.etools.multicore.tuning.tools.CollectionJob;
import com.ibm.etools.multicore.tuning.tools.IToolCommand;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.RemoteToolFile;
import com.ibm.etools.multicore.tuning.tools.RepeatingHotspotCommandsCreator;
import com.ibm.etools.multicore.tuning.tools.ToolCommandMessageListener;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.tools.ToolException;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/** The UI manager for interactions with the user for hotspot scheduling
 *  activities
 */
public class HotspotsScheduleWizard extends Wizard implements IScheduleWizard {

	/** the session in which to add the collection */
	protected Session session;
	/** the collection options */
	protected HotspotCollectionOptions collectionOptions;
	/** new activity info */
	protected RepeatingActivity activity;
	/** wizard page to help the user fill in the host if needed */
	protected LaunchConfigWizardPage launchConfigPage;
	/** wizard page to help create the processor sampler */
	protected CollectionOptionsWizardPage collectionPage;
	
	/** Hotspots tool id */
	private final static String HOTSPOTS_TOOL_ID = "com.ibm.etools.multicore.tuning.tools.activityType.HotspotDetection";

	/** add the pages to the wizard**/
	@Override
	public void addPages() {
		
		// addPages needs the session that init took from the selection; a selection that is
		// neither a Session nor an Activity leaves it null and the wizard cannot be built.
		if (session == null) {
			throw new IllegalStateException(Messages.NL_HotspotsNewActivityWizard_illegal);
		}
		
		// One options object is shared with the collection page, so whatever that page writes is
		// what createScheduledRun later persists.
		collectionOptions = new HotspotCollectionOptions();
		
		launchConfigPage = new LaunchConfigWizardPage(session);
		
		addPage(launchConfigPage);
		
		collectionPage = new CollectionOptionsWizardPage(session, collectionOptions);
		
		addPage(collectionPage);
		
		// Runs after both pages exist, because setTitles dereferences both page fields.
		setTitles();
	}

	/** set the wizard messages */
	public void setTitles() {
		setWindowTitle(Messages.NL_HotspotsScheduleWizard_title);
		
		launchConfigPage.setTitle(Messages.NL_HotspotsScheduleWizard_pageTitle);
		launchConfigPage.setMessage(Messages.NL_HotspotsNewActivityWizard_launchMessage);
		
		collectionPage.setTitle(Messages.NL_Hotspot_Detection);
		collectionPage.setDescription(Messages.NL_Data_collection_options);
	}
	
	/** take the session from the selection **/
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// get the selection object passed in
		Object element = selection.getFirstElement();
		if (element instanceof Session) {
			this.session = (Session) element;
		} else if (element instanceof Activity) {
			// since we have an activity let's see what session the activity belongs to
			Activity activity = (Activity) element;
			session = activity.getSession();
		}
	}

	/** when the finish button is hit **/
	public boolean performFinish() {

		// copy the user interface state into the collection options
		collectionPage.updateCollectionOptionsFromUserInterfaceState();
		// Finish only copies the page state into the options and keeps the wizard open; the run
		// itself is created through createScheduledRun.
		return false;
	}

	/** required by interface 
	 * 
	 * Create the Schedule Run
	 * 
	 * @param session The Session to add the schedule to
	 * @param cronInterval The repeat interval
	 * @param monitor The progress monitor to use
	 * @return true if add completes properly
	 */
	public boolean createScheduledRun(Session session, CronInterval cronInterval, final IProgressMonitor monitor) {
		
		// Budget of 100 ticks: create 4, options 1, commands 7, failure commands 3, collection 80,
		// state update 5.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		progress.setTaskName(Messages.NL_Setting_up_repeating_collection);

		final Shell shell = getShell();
		
		// The launch configuration page is a widget and must be read on the display thread;
		// syncExec blocks until the name is stored, so the reads below see it.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				// grab the launch name if we want to do a launch
				collectionOptions.setLaunchConfigurationName(launchConfigPage.getLaunchConfiguration().getName());
			}
		});

		// step 1 - create the new activity
		try {
			
			String launchConfigName = collectionOptions.getLaunchConfigurationName();
			
			IToolExtension tool = TuningManager.instance().getActivityTypeExtension(HOTSPOTS_TOOL_ID);
			// For example, a configuration named "app" yields "app " followed by the scheduled
			// suffix.
			String activityName = launchConfigName + " " + Messages.NL_HotspotsScheduleWizard_scheduledSuffix; //$NON-NLS-1$ 
			// From here on the activity exists in the session, so every failure path below deletes
			// it again.
			activity = session.createRepeatingActivity(activityName, tool.getId(),	cronInterval, progress.newChild(4));
			
			activity.setCollectionOptions(collectionOptions.getPersistentData(), progress.newChild(1));
			
			progress.subTask(activityName);

			String name = NLS.bind(Messages.NL_HotspotCollectionJob_Name, activity.getName());
			ILaunchConfiguration launchConfig = LaunchConfigurationUtil.getLaunchConfigurationFromName(collectionOptions.getLaunchConfigurationName());
			
			// remembers whether any message other than an info message was reported
			class ScheduleMessageListener extends ToolCommandMessageListener {

				/**
				 * Once set, the flag never clears, so later info messages cannot hide an earlier
				 * warning or error.
				 */
				private boolean _foundNonInfoMsg = false;

				@Override
				protected void messageAdded(CollectionMessage m) {
					if (!_foundNonInfoMsg && m.getMessageType() != CollectionMessage.MessageType.INFO) {
						_foundNonInfoMsg = true;
					}
				}

				protected boolean foundNonInfoMessage() {
					return _foundNonInfoMsg;
				}
			}
			ScheduleMessageListener commandListener = new ScheduleMessageListener();

			// A missing configuration is only recorded as an error message; the commands are still
			// built with a null configuration and the listener carries the error to the user.
			if (launchConfig == null) {
				if (launchConfigName == null) {
					commandListener.addCollectionMessage(CollectionMessage
							.error("NL_Error_missing_launch_configuration"));
				} else {
					commandListener.addCollectionMessage(CollectionMessage
							.error("NL_Error_missing_launch_configuration_with_name",
									new String[] { launchConfigName }));
				}
			}

			// get a tools connection to make sure that the session's temp directory exists
			IToolConnection runtimeConnection = new ToolConnection(session.getRuntimeHost());
			String dataDirPathName = session.getDataDirectory();
			// Creating the remote file handle is what checks the session data directory; an
			// IOException means it cannot be reached, and the run is abandoned.
			try {
				new RemoteToolFile(dataDirPathName, runtimeConnection
						.getFileSubSystem());
			} catch (IOException e) {
				commandListener
						.addCollectionMessage(CollectionMessage
								.error("NL_Error_unable_to_get_tmp_dir", new String[] { dataDirPathName }));
				displayMessages(shell, commandListener.getMessages());
				
				// we need to remove the activity we added.
				activity.delete(progress);

				return false;
			}
			
			// Both the runtime host and the build host are handed to the collection job.
			List<IHost> hosts = new LinkedList<IHost>();
			hosts.add(activity.getSession().getRuntimeHost());
			hosts.add(activity.getSession().getBuildContext().getHost());
			
			RepeatingHotspotCommandsCreator commandCreator = new RepeatingHotspotCommandsCreator(
					activity, launchConfig, commandListener);
			List<IToolCommand> collectionCmds = commandCreator.getCollectionCommands(progress.newChild(7));
		
			List<IToolCommand> collectionFailureCmds = commandCreator.getCollectionFailureCommands(progress.newChild(3));
			
			CollectionJob collectionJob = new CollectionJob(name, collectionCmds, collectionFailureCmds, hosts, commandListener);
			
			IStatus status = collectionJob.collect(progress.newChild(80));
	
			// A status that is not OK deletes the activity before any messages are shown.
			updateActivityState(status, progress.newChild(5));
			// Messages are shown only when something other than an info message arrived, so a
			// clean run opens no dialog.
			if (commandListener.foundNonInfoMessage()) {
				displayMessages(shell, commandListener.getMessages());
			}
	
			if (status.isOK()) {
				return true;
			}
		} catch (final CoreException e) {
			errorOccured(shell, e, progress);
			return false;
		} catch (final ToolException e) {
			errorOccured(shell, e, progress);
			return false;
		}
		// Reached when collection finished with a status that is not OK; the activity has already
		// been removed.
		return false;
	}

	/**
	 * Shows the error on the display thread, then deletes the activity created for this run; a
	 * failed delete is logged, not thrown.
	 */
	private void errorOccured(final Shell shell, final Exception e, IProgressMonitor monitor) {
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				IStatus status = new Status(IStatus.ERROR,
						"com.ibm.etools.multicore.tuning.views", //$NON-NLS-1$
						Messages.NL_HotspotsScheduleWizard_errorMessage, e);
				ErrorDialog.openError(shell,
						Messages.NL_HotspotsScheduleWizard_pageTitle,
						Messages.NL_HotspotsScheduleWizard_errorMessage,
						status);
			}
		});

		// we need to remove the activity we added.
		try {
			activity.delete(monitor);
		} catch (CoreException e1) {
			// Logs the original exception, not the one thrown by the delete.
			Activator.logError(e.getMessage(), e);
		}
	}

	/**
	 * Blocks the calling job thread until the results dialog is dismissed.
	 */
	private void displayMessages(final Shell shell, final List<CollectionMessage> messages) {
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				ResultsDialog dialog = new ResultsDialog(shell, messages);
				dialog.setExtraMessage(Messages.NL_HotspotsScheduleWizard_errorMessage);
				dialog.open();
			}
		});
	}

	/**
	 * Only a failed collection removes the activity; a successful one keeps it as the scheduled
	 * run.
	 */
	private void updateActivityState(IStatus status, IProgressMonitor monitor) {
		if (!status.isOK()) {
			// remove the activity since we failed;
			try {
				activity.delete(monitor);
			} catch (CoreException e) {
				Activator.logError(e.getMessage(), e);
			}
		}
	}
}

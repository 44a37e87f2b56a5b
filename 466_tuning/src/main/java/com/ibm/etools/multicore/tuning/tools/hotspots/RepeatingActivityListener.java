/*
 * Reacts to tuning model change events for repeating activities and their sessions. When a
 * repeating activity changes while in the REPEATING state, a data retrieval job is scheduled. For
 * each pair of completed output files, that job creates a new WAITING activity, runs the retrieval
 * commands, deletes both files, sets the activity to COMPLETE or FAILED and saves the collected
 * messages. Removing a repeating activity schedules a cancel collection job, while removing a
 * session hands one cancel job per repeating activity to TuningManager. Errors are shown in
 * dialogs on the UI thread.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.ui.explorer.guide.CollectionMessageXMLParser;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.remote.FileUtils;
import com.ibm.etools.multicore.tuning.tools.CollectionJob;
import com.ibm.etools.multicore.tuning.tools.IToolCommand;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.RepeatingHotspotCommandsCreator;
import com.ibm.etools.multicore.tuning.tools.ToolCommandMessageListener;
import com.ibm.etools.multicore.tuning.tools.ToolException;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Display;

public class RepeatingActivityListener implements ITuningModelChangeListener
{
	/**
	 * Outside code cannot create instances, so the listener registered and removed below is always
	 * activityListener.
	 */
	private RepeatingActivityListener()
	{
	}
	
	/**
	 * The listener is a singleton, so every retrieval job shares this one rule instance, and the
	 * job manager serialises them.
	 */
	private final DataRetrievalJobRule dataRetrievalJobRule = new DataRetrievalJobRule();
	
	/**
	 * Rule that only conflicts with itself, so data retrieval jobs run one at a time.
	 */
	private class DataRetrievalJobRule implements ISchedulingRule
	{
		public boolean contains(ISchedulingRule rule)
		{
			// The rule contains exactly what it conflicts with, which here is only itself.
			return isConflicting(rule);
		}

		public boolean isConflicting(ISchedulingRule rule)
		{
			// The test is by identity, so any other rule, even another DataRetrievalJobRule
			// object, neither conflicts nor is contained.
			if(rule == this)
			{
				return true;
			}
				
			return false;
		}
		
	}
	
	private static final RepeatingActivityListener activityListener = new RepeatingActivityListener();
	/**
	 * Events are handled only while the singleton is registered; stopListeneing removes that same
	 * instance.
	 */
	public static void startListeneing()
	{
		TuningManager.instance().addTuningModelChangeListener(activityListener);
	}
	public static void stopListeneing()
	{
		TuningManager.instance().removeTuningModelChangeListener(activityListener);
	}
	
	public void tuningModelElementChanged(TuningModelChangeEvent event)
	{
		// Type 3 is a change and type 2 is a removal; other types and element kinds are ignored.
		int type = event.getType();
		ITuningModelElement element = event.getElement();
		
		// event type 3: element changed
		if( element instanceof RepeatingActivity && type == 3)
		{
			//RepeatingActivity changed event - if the activity is in REPEATING state
			// start collecting the data and updating the activity correspondingly.
			RepeatingActivity activity = (RepeatingActivity)element;
			
			// Changes that leave the activity in any other state start no retrieval.
			if (activity.getState() == ActivityState.REPEATING)
			{
				Job job = createDataRetrievalJob(activity);
				if (job != null)
					job.schedule();
			}
		}
		// event type 2: element removed
		else if(element instanceof RepeatingActivity && type == 2)
		{
			//RepeatingActivity removed event - cancel its data collection
			RepeatingActivity activity = (RepeatingActivity)element;
			//create and schedule the cancel data collection job
			CollectionJob job = createCancelCollectionJob(activity);
			
			// Null means the cancel commands could not be built; an error dialog has already been
			// queued.
			if(job != null)
				job.schedule();
		}
		else if(element instanceof Session && type == 2)
		{
			//Session removed event - remove all its repeating activities
			Session session = (Session)element;
			IProject project = session.getProject();
			// These jobs are not scheduled here; each goes to TuningManager under the session's
			// project.
			CollectionJob job = null;
			for (RepeatingActivity activity : session.getRepeatingActivities()){
				
				//create the cancel data collection job
				job = createCancelCollectionJob(activity);
				if(job != null)
					TuningManager.instance().addCancelRepeatingActivityJob(project, job);
			}
		}
	}

	/**
	 * Builds a job that runs the cancel commands, with the cancel-failure commands passed
	 * alongside. On ToolException it queues an error dialog and returns null.
	 */
	private CollectionJob createCancelCollectionJob(RepeatingActivity activity)
	{
		Session session = activity.getSession();
		List <IHost> hosts = new LinkedList<IHost>();
		// The runtime host comes first and the build host second, the same order the retrieval
		// path uses.
		hosts.add(session.getRuntimeHost());
		hosts.add(session.getBuildContext().getHost());
		
		ToolCommandMessageListener commandListener = new ToolCommandMessageListener();
		RepeatingHotspotCommandsCreator commandCreator = null;
		
		CollectionJob collectionJob = null;
		
		//create the cancel job
		try{
			commandCreator = new RepeatingHotspotCommandsCreator(activity, commandListener);
			// NullProgressMonitor is used because no monitor is available in the event callback.
			List<IToolCommand> cancelCommands = commandCreator.getCancelCommands(new NullProgressMonitor());
			List<IToolCommand> cancelFailureCommands = commandCreator.getCancelFailureCommands(new NullProgressMonitor());
			
			collectionJob = new CollectionJob(NLS.bind(Messages.NL_HotspotCollectionJob_Name,activity.getName()),cancelCommands, cancelFailureCommands , hosts, commandListener);			
		}
		catch (final ToolException e)
		{
			final Display display = Display.getDefault();
			// asyncExec opens the dialog on the UI thread without blocking the calling thread.
			display.asyncExec(new Runnable(){
				public void run()
				{
					IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", e.getMessage(), e);
					ErrorDialog.openError(display.getActiveShell(), ToolCollectionMessages.NL_Error_cancel_repeating_activity_fail, ToolCollectionMessages.NL_Error_cancel_repeating_activity_fail, status);
				}
			});
		}
		return collectionJob;
	}
	
	/**
	 * Wraps the retrieval in a Job named after the activity and bound to the shared rule.
	 */
	private Job createDataRetrievalJob(RepeatingActivity repeatingActivity)
	{
		class DataRetrievalJob extends Job{

			private RepeatingActivity _repeatingActivity;

			DataRetrievalJob(RepeatingActivity repeatingActivity)
			{
				super(repeatingActivity.getName());
				this._repeatingActivity = repeatingActivity;
				this.setRule(dataRetrievalJobRule);
			}
			
			@Override
			protected IStatus run(IProgressMonitor monitor)
			{
				// The 100 units are subdivided further in createDataRetrievalCollectionJobs.
				SubMonitor progress = SubMonitor.convert(monitor,100);

				createDataRetrievalCollectionJobs(_repeatingActivity, progress);
				
				return Status.OK_STATUS;			
			}
		}
		
		return new DataRetrievalJob(repeatingActivity);
	}

	/**
	 * The first 25 units go to finding completed output file pairs. The remaining work is then
	 * reset to 100 per pair, split as 4 + 1 + 95. For example, 3 pairs give 300 units after the
	 * initial 25.
	 */
	private void createDataRetrievalCollectionJobs(RepeatingActivity repeatingActivity, IProgressMonitor monitor)
	{
		SubMonitor progress = SubMonitor.convert(monitor,100);
		
		try{
			
			Session session = repeatingActivity.getSession();
			String jobName = NLS.bind(Messages.NL_RepeatingActivityListener_job,repeatingActivity.getName());
			ToolCommandMessageListener mainListener = new ToolCommandMessageListener();
			
			RepeatingHotspotCommandsCreator commandCreator = new RepeatingHotspotCommandsCreator(repeatingActivity, mainListener);
			// Each key is a run-side output file and its value is the matching build-side file.
			Map<IToolFile, IToolFile> completedOutputFiles = commandCreator.getCompletedOutputFiles(progress.newChild(25));
			
			List <IHost> hosts = new LinkedList<IHost>();
			hosts.add(session.getRuntimeHost());
			hosts.add(session.getBuildContext().getHost());
			
			ToolCommandMessageListener activityListener = null;
			List<IToolCommand> activityCommands = null;
			CollectionJob collectionJob = null;
			Activity activity = null;
			IToolFile runsideOutputFile = null;
			IToolFile buildsideOutputFile = null;
			
			// With an empty map the remaining work is zero, the loop is skipped, and no activity
			// is created.
			progress.setWorkRemaining(completedOutputFiles.size() * 100);
			
			// collects replaced marked-region messages as plain messages
			class ScheduleMessageListener extends ToolCommandMessageListener
			{
				@Override
				public void replaceMarkedRegion(List<CollectionMessage> msgs)
				{
					for (CollectionMessage msg : msgs)
					{
						addCollectionMessage(msg);
					}
				}
			}
			
			for (Map.Entry<IToolFile, IToolFile> entry : completedOutputFiles.entrySet())
			{
				runsideOutputFile = entry.getKey();
				buildsideOutputFile = entry.getValue();
				
				//create an activity with WAITING state
				activityListener = new ScheduleMessageListener();
				activity = createRunActivity(repeatingActivity, progress.newChild(4));
				
				// The retrieval commands target the new activity and this pair of files.
				activityCommands = commandCreator.createDataRetrievalCommands(activity, runsideOutputFile, buildsideOutputFile, progress.newChild(1));
				
				collectionJob = new CollectionJob(jobName,activityCommands,hosts, activityListener);
				
				activityListener.startMarkedRegion();
 				activityListener.endMarkedRegion();
 				
 				// The returned status decides whether the activity ends up COMPLETE or FAILED.
 				IStatus status = collectionJob.collect(progress.newChild(95));
 				
 				// Both files are deleted whatever the status, and a failed delete is ignored so
 				// the loop continues.
 				if(runsideOutputFile != null)
 				{
 					try
 					{
 						runsideOutputFile.delete();
 					}
 					catch (IOException e){}
 				}
 				if(buildsideOutputFile != null )
 				{
 					try
 					{
 						buildsideOutputFile.delete();
 					}
 					catch (IOException e){}
 				}
 				
 				updateActivityState(activity, status);
 				List<CollectionMessage> msgs = activityListener.getMessages();
 				CollectionMessageXMLParser.save(activity, msgs, monitor);
			}
		}
 		catch (ToolException e)
 		{
 			errorOccured(e);
 		}
 		catch(CoreException e)
 		{
 			errorOccured(e);
 		}
 		catch (IOException e)
 		{
 			errorOccured(e);
		}
	}
	
	/**
	 * Creates a sibling activity in the same session, with the repeating activity's name, tool id
	 * and collection options, in the WAITING state. Progress is split 20, 10, 20 and 50, with the
	 * last part for the snapshot copy.
	 */
	private Activity createRunActivity(RepeatingActivity repeatingActivity, IProgressMonitor monitor) throws CoreException, IOException
	{
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Activity activity = repeatingActivity.getSession().createActivity(repeatingActivity.getName(), repeatingActivity.getToolExtension().getId(),progress.newChild(20));
		activity.setState(ActivityState.WAITING,progress.newChild(10));
		activity.setCollectionOptions(repeatingActivity.getCollectionOptions(), progress.newChild(20));
		
		// A session.props snapshot from the repeating activity's folder is copied into the new
		// activity's folder only when it exists.
		File repeatingActivitySessionSnapshot = new File(repeatingActivity.getResource().getLocation().toFile(), "session.props");
				
		if (repeatingActivitySessionSnapshot.exists())
			FileUtils.copy(repeatingActivitySessionSnapshot, new File(activity.getResource().getLocation().toFile(), "session.props"), progress.newChild(50));
		
		return activity;
	}
	/**
	 * Shows a saving-collected-data error dialog on the UI thread for any failure during
	 * retrieval.
	 */
	private void errorOccured(final Exception e)
	{
		final Display display = Display.getDefault();
		display.asyncExec(new Runnable(){
			public void run()
			{
				IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", e.getMessage(), e);
				ErrorDialog.openError(display.getActiveShell(), ToolCollectionMessages.NL_Error_saving_collected_data, ToolCollectionMessages.NL_Error_saving_collected_data, status);
			}
		});
	}
	private void updateActivityState(Activity activity, IStatus status)
	{
		ActivityState state = null;
		// isOK is false for every severity other than OK, so warnings and cancellations also yield
		// FAILED.
		if(status.isOK())
		{
			state = ActivityState.COMPLETE;
		}
		else
		{
			state = ActivityState.FAILED;
		}
		// The state is written only when it differs, and a failure to write it is logged rather
		// than thrown.
		if(activity.getState() != state)
		{
			try
			{
				activity.setState(state, new NullProgressMonitor());
			}
			catch (CoreException e)
			{
				Activator.logError(e.getMessage(), e);
			}
		}
	}
}

package com.ibm.etools.mft.eou.wizards;

import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.operations.EouCommands;
import com.ibm.etools.mft.eou.operations.IEouOperation;
import com.ibm.etools.mft.eou.operations.LinuxEouCommands;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Runs the wizard tasklists on the Linux platform.
 */
public final class LinuxRunnable extends EouRunnable {
	public static final String copyright = "Licensed Material - Property of Examplesoft " + //$NON-NLS-1$
	                                       "5724-E11, 5724-E26 " + //$NON-NLS-1$
	                                       "(c)Copyright Examplesoft Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	                                       "duplication or disclosure restricted by " + //$NON-NLS-1$
	                                       "GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	private static final String nlRunnableKey = "LinuxRunnable."; //$NON-NLS-1$
	private static final String BATCHFILE = "wizard.sh"; //$NON-NLS-1$
	private static final String RBATCHFILE = "wizardr.sh"; //$NON-NLS-1$
	private static final String MQSIBATCHFILE = "/bin/mqsiprofile"; //$NON-NLS-1$

	private String pluginBatchDir;
	private boolean tasklistComplete = false;
	private boolean tasklistHadNoErrors = true;   // If the main tasklist has completed, this flag records whether there were recoverable errors
	private boolean tasklistCancelled = false;
	private boolean backoutSuccessful = true;   // Tracks the success of a backout initiated if tasklistCancelled is true
		                                          // or there have been errors in the mainstream processing
 
	public static final int TASK_LIST_DB2_DB = 1;
	public static final int TASK_CREATE_DB2_DB = 2;
	public static final int TASK_SET_BINDINGS_ON_DB2_DB = 3;
	public static final int TASK_GRANT_AUTH_ON_DB2_DB = 4;
	public static final int TASK_CREATE_ODBC_DATASOURCE_FOR_DB2_DB = 5;
	public static final int TASK_POPULATE_DB = 6;
	public static final int TASK_DROP_DB2_DB = 7;
	public static final int TASK_RUN_WMQI_COMMAND = 8;
	public static final int TASK_CREATE_BROKER = 9;
	public static final int TASK_START_CONFIGMGR = 10;
	public static final int TASK_START_BROKER = 11;
	public static final int TASK_CREATE_MQ_QUEUE = 12;
	public static final int TASK_DELETE_MQ_QUEUE = 13;
	public static final int TASK_IMPORT_TO_WKSP = 14;
	public static final int TASK_REMOVE_FROM_WKSP = 15;
	public static final int TASK_CREATE_MQ_CHNL = 16;
	public static final int TASK_DELETE_MQ_CHNL = 17;
	public static final int TASK_DEPLOY_TO_BROKER = 18;
	public static final int TASK_REMOVE_FROM_BROKER = 19;
	public static final int TASK_CHECK_FOR_CNXT_FILE = 20;
	public static final int TASK_CHECK_CNXT_TO_BROKER = 21;
	public static final int TASK_GET_CNXT_DETAILS = 22;
	public static final int TASK_REMOVE_DB2_ACCOUNT = 27;
	public static final int TASK_REMOVE_DB2_PATH = 28;
	public static final int TASK_REMOVE_WMQI_ACCOUNT = 29;
	public static final int TASK_MAKE_SERVICE_AUTOMATIC = 30;
	public static final int TASK_CHECK_NO_CNXT_FILE = 31;
	public static final int TASK_CREATE_DOMAIN = 32;
	public static final int TASK_DELETE_DOMAIN = 33;
	public static final int TASK_DEPLOY_PUBSUB = 34;
	public static final int TASK_DELETE_PUBSUB = 35;
	public static final int TASK_DEPLOY_BROKER = 36;
	public static final int TASK_UNDEPLOY_BROKER = 37;
	public static final int TASK_CREATE_LISTENER = 38;
	public static final int TASK_START_QM = 39;
	public static final int TASK_STOP_QM = 40;
	public static final int TASK_DEL_QM = 41;
	public static final int TASK_DELETE_MQ_MODEL_QUEUE = 42;
	public static final int TASK_CHECK_GROUPS = 43;
	public static final int TASK_GET_MQ_VERSION = 130;

	/**
	 * @see EouRunnable#getOsNlRunnableKey.
	 */
	public final String getOsNlRunnableKey()
	  {
		return nlRunnableKey;
	  }


	/**
	 * Constructor for the runnable
	 */
	public LinuxRunnable()
	  {
		super();
		setBasePath();
	  }

	/**
	 * If derivation throws, pluginBatchDir stays null, and that null is then passed to the command
	 * objects built below.
	 */
	private final void setBasePath()
	  {
		try {
			pluginBatchDir = deriveBasePath();
		}
		catch (Exception exc) {
			// Leave the batch directory unset if it cannot be derived.
		};
	  }

	public static String deriveBasePath()
	 throws IOException {
		return ensureAbsolutePath(EouPlugin.getEouOsFragmentPath());
	  }

	/**
	 * An empty string is returned unchanged. Otherwise the path gets a leading and a trailing
	 * separator; for example, "opt/x" becomes "/opt/x/".
	 */
	public static String ensureAbsolutePath(String toMakeAbsolute) {
		if (toMakeAbsolute.length() > 0) {
      if (! toMakeAbsolute.startsWith(File.separator))
        toMakeAbsolute = File.separator + toMakeAbsolute;
      if (! toMakeAbsolute.endsWith(File.separator))
        toMakeAbsolute += File.separator;
		}
		return toMakeAbsolute;
	}

  private boolean hasCmdFailed(String statusResult)
    {
      return true;  // Always reports failure
    }

	public boolean isTasklistComplete() { return tasklistComplete; }
	public boolean isTasklistCancelled() { return tasklistCancelled; }

  /**
	 * Run the tasklist.
	 * If a task fails, allow recovery.
	 * If recovery is not possible, run a backout of failed tasks.
	 */
	public void run(IProgressMonitor progressMonitor)
	  {
		// The monitor is kept in a field so the command objects running on worker threads can see
		// cancel requests.
		monitor = progressMonitor;         // pass the progress monitor to our reference

		if (hideProgress)
			monitor = new NullProgressMonitor(); // Since there is no role for an external progress monitor, use the null progress monitor

		int	numTasks = tasks.length;	 		// Each task holds <task string, operation, nl string key, task numeric id, args...>
		boolean emptyTasklist = (numTasks == 0);
		EouCommands cmd = null;
		int index = 0;
		
		try
		  {
			cmd = newMainCommands();
			
			// The index advances only while the monitor is not canceled. A cancel or a failure
			// that allows backout leaves the index on the current task, and the backout later
			// starts from that entry.
			for (; (index < numTasks) && (! monitor.isCanceled()); )
			  {
				task = ((Vector)tasks[index]).toArray();             // Extract the task at index from the tasklist
				// The argument array starts at index 3, so the task's own numeric id is always
				// args[0]. Slots 0 to 2 hold the display string, the operation and the message
				// key.
				args = (((Vector)tasks[index]).subList(3, task.length)).toArray(); // Extract the arguments of the task at index
				taskNumber = Integer.parseInt((String) task[3]);			// The task numeric id

				if (index == 0)
				  monitor.beginTask("", numTasks); //$NON-NLS-1$

				// Each task runs on its own thread so this loop can watch the monitor and
				// interrupt the thread on cancel.
				Thread thread = new Thread(cmd);
				thread.start();

				boolean threadInterrupted = false;
				while (thread.isAlive())
				  { if (monitor.isCanceled() && (! threadInterrupted))
				  	  {
			  	  	threadInterrupted = true;
			  	  	// The thread is interrupted only once, however long it takes to finish after
			  	  	// the cancel.
			  	  	thread.interrupt();
				  	  }
					  if ((! hideProgress) || EouPlugin.getEouInstance().isDebugging())
							Thread.sleep(500);
				    }
						// These tasks end the run at once if they fail
						switch (taskNumber) {
							// A failure in one of these negative task ids returns at once. It
							// skips the error dialog, the backout and monitor.done().
							case -13:
							case -5:
							case -4:
								if (((IEouOperation)task[1]).hasOperationFailed(cmd))
									return;
								threadInterrupted = false;
								break;
							default:
								break;
							}

				// This is captured before the failure handling, so a later setCanceled call in the
				// failure handling does not change it for this pass.
				tasklistCancelled = monitor.isCanceled();
				if (! threadInterrupted)
				  {
					if (((IEouOperation)task[1]).hasOperationFailed(cmd))
					  {
							IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
							String logDirStr = root.getLocation().toString()
			                + File.separator + ".metadata"; //$NON-NLS-1$
							// The workspace location uses '/' separators, so they are converted
							// before the log path is shown to the user.
							logDirStr = logDirStr.replace('/', File.separatorChar);
							boolean ignoreFailuresAndContinue = plugin.postQuestion(
								wizard.getResourceString(getOsNlRunnableKey() + "errdlg.title"),	//$NON-NLS-1$
								wizard.getMessage(
									getOsNlRunnableKey() + "errdlg.questionmsg",	//$NON-NLS-1$
									new Object[] { (String)task[0], logDirStr }));

							if (ignoreFailuresAndContinue)
								{
								// Continuing without incrementing the index runs the same task
								// again. Clearing the cancel flag keeps the loop condition true
								// for that retry.
								monitor.setCanceled(false);
								continue;
								} // otherwise fall through

						tasklistComplete = false;
						tasklistHadNoErrors = false;

						// Output failure message to textbox in UI, if set
						if (outputToTextBox) {
					  	switch (taskNumber) {
								case -1:
									break;
						  	default:
									summarize.setTaskResponse(wizard.getResourceString(getOsNlRunnableKey() + "runtime.failuremsg")); //$NON-NLS-1$
									display.syncExec(summarize);
									summarize.setTaskResponse(null);
									break;
						  	}
				    	}

						// Marking the monitor canceled makes the loop condition fail on the next
						// pass. The index stays on the failing task, so the backout below reverses
						// it along with everything before it.
						if (canBackOut)
							{
							monitor.setCanceled(true);
							continue;
							}
						// Without backout, the cancel flag is cleared and the loop ends early. The
						// completion branch below then reports the run as completed with errors.
						monitor.setCanceled(false);
						break;
				    }

				  	monitor.worked(1);

					// Output success message to textbox in UI, if set
						if (outputToTextBox) {
					  	switch (taskNumber) {
							  default:
							  summarize.setTaskResponse(wizard.getResourceString(getOsNlRunnableKey() + "runtime.successmsg")); //$NON-NLS-1$
							  display.syncExec(summarize);
							  summarize.setTaskResponse(null);
							  break;
						  	}
				    	}
					if (! monitor.isCanceled())	// Stay on the current task when canceled
						index++;
					continue;
				   }
				// This is reached only when the worker thread was interrupted by a cancel. A "no"
				// answer returns without any backout. Otherwise the monitor is still canceled, so
				// the loop exits and the backout runs from this index.
				if (! plugin.postQuestion(
							wizard.getResourceString(getOsNlRunnableKey() + "canceldlg.title"), //$NON-NLS-1$
							wizard.getMessage(
                getOsNlRunnableKey() + "canceldlg.questionmsg", //$NON-NLS-1$
								new Object[] { (String) task[0] })))
				  	return;
				}
		  }
		catch (Throwable t)
		  {
		  	IStatus status = null;
				if (t instanceof TaskException)	
				  status = plugin.getStatus(IStatus.ERROR,  // Task-specific exception: report it with the task's own message
	                                           wizard.getResourceString(((String) task[2])),
	                                           t);
				else
				  status = plugin.getStatusWithKey(
			                            IStatus.ERROR,
			                            getOsNlRunnableKey() + "runtime.excptnmsg", //$NON-NLS-1$
																	new Object[] { task[0] },
																	t);
				plugin.postMessage(
				    	wizard.getResourceString(getOsNlRunnableKey() + "errdlg.title"),  //$NON-NLS-1$
			        (String) task[0],
			        status);

				tasklistComplete = false;
				tasklistCancelled = false;
				tasklistHadNoErrors = false;

				// Output failure message to textbox in UI, if set
				if (outputToTextBox) {
		  		summarize.setTaskResponse(wizard.getResourceString(getOsNlRunnableKey() + "runtime.failuremsg")); //$NON-NLS-1$
		  		display.syncExec(summarize);
		  		summarize.setTaskResponse(null);
		  		}

	    	// An exception on the first task ends the run with nothing to back out. On a later
	    	// task, setting the monitor canceled sends control into the backout branch starting at
	    	// the current index.
	    	if (index == 0)
	      	{
	      	monitor.done();

	      	// Output failure message to textbox in UI, if failed on first
		    	// operation
	      	if (outputToTextBox)
						{
		  			summarize.setTaskMsg(wizard.getResourceString("SamplePrepWizPgFour.taskFailMsg")); //$NON-NLS-1$
		  			display.syncExec(summarize);
		  			summarize.setTaskMsg(null);
		    		}

	      	return;
	      	}
					else
	    			monitor.setCanceled(true);
		  }
		// A canceled or failed run, or an empty tasklist, goes to the backout branch. Only a run
		// that reached the end uncanceled is reported complete.
		if ((! monitor.isCanceled()) && (! emptyTasklist)) // An empty tasklist goes straight to the full backout below
		  {
		  monitor.done();
		  tasklistComplete = true;
		  // A cancel recorded during an earlier retried task no longer applies once the forward
		  // run finishes.
		  tasklistCancelled = false; // Record that the tasklist in the forward direction did not cancel, but completed.
		
	    // Output completed executing tasks message to textbox in UI, if set
	    if (outputToTextBox)
		  	{
		    if (tasklistHadNoErrors)
		    	summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskCompletedMsg")); //$NON-NLS-1$
		    else
		    	summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskCompletedWithErrorsMsg")); //$NON-NLS-1$

		    display.syncExec(summarize);
		    summarize.setTaskMsg(null);
		    }

	    return;
		  }
		else
		  {
		  // Back out the tasks run so far, or all reverse tasks for an empty tasklist.

		  int restIndex = index;	// Capture the point at which the mainstream execution stopped.
		  // From here on, task and args refer to the reverse list, so the catch below reports the
		  // reverse task's name.
		  tasks = rtasks;	// Switch to the reverse tasks to be executed.

		  // With no forward tasks, every reverse task runs, starting from the last entry.
		  if (emptyTasklist)
		    index = restIndex = tasks.length - 1;

	    // Output uncompleting existing tasks message to textbox in UI
		  else if (tasklistCancelled)
		    {
		    summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskCancellingMsg")); //$NON-NLS-1$
		    summarize.setEnableCancel((WizardDialog) ((IWizard) wizard).getContainer());
		    display.syncExec(summarize);
		    summarize.setEnableCancel(null);
		    summarize.setTaskMsg(null);
		    }
		  else
		    {
		    summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskFailingMsg")); //$NON-NLS-1$
		    display.syncExec(summarize);
		    summarize.setTaskMsg(null);
		    }

		  try
		    {
		    cmd = newRemovalCommands();
				// The flag is cleared so the cancel that ended the forward run does not also stop
				// the backout loop at once.
				monitor.setCanceled(false);											// in case it was canceled in the task list, reset so we can at least finish this sequence

		    for (;(index >= 0) && (! monitor.isCanceled()); )		// move the index down through the reverse tasks
		      { // Empty entries have no reverse operation and are only counted.
		      task = ((Vector)tasks[index]).toArray();

		      // The monitor total is the start index, not the entry count. For example, starting
		      // at index 4 walks entries 4 down to 0, which is five steps against a total of 4.
		      if (index == restIndex) // Are we at the point where the backout starts?
		      	monitor.beginTask(wizard.getResourceString(getOsNlRunnableKey() + "backoutMonitorMsg"), index); //$NON-NLS-1$

		      // An empty entry has no operation or id. It is only counted, and no thread is
		      // started for it.
		      if (task.length == 0)
		        {
		        monitor.worked(1); // count it: we successfully decrement the index
		        index--;
		        continue;
		        }

	        args = (((Vector)tasks[index]).subList(3, task.length)).toArray();	// Extract the arguments of the task at index
          taskNumber = new Integer((String) task[3]);					// The task numeric id

          Thread thread = new Thread(cmd);
					thread.start();

          boolean threadInterrupted = false;
          while (thread.isAlive())
				  	{ if (monitor.isCanceled() && (! threadInterrupted))
				  		{
			  	  		threadInterrupted = true;
			  	  		thread.interrupt();
				  	  	}
				  	Thread.sleep(500);
				  	}

					tasklistCancelled = monitor.isCanceled();
					// An interrupted reverse task only informs the user. Unlike the forward run,
					// the backout is not resumed.
					if (threadInterrupted)
				  	{
				  	plugin.postMessage (
					    	wizard.getResourceString(getOsNlRunnableKey() + "canceldlg.title"), //$NON-NLS-1$
			        	wizard.getMessage(
			        		getOsNlRunnableKey() + "canceldlg.questionmsg1", //$NON-NLS-1$
								new Object[] { (String) task[0]}));
				  	break;
				  	}

	      	// Id 0 is counted as done without asking the operation whether it failed.
	      	if (taskNumber == 0)
	        	monitor.worked(1);
	      	else if (((IEouOperation)task[1]).hasOperationFailed(cmd))
	        	{
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						String logDirStr = root.getLocation().toString()
		                + java.io.File.separator + ".metadata"; //$NON-NLS-1$
						logDirStr = logDirStr.replace('/', java.io.File.separatorChar);
						boolean ignoreFailuresAndContinue = plugin.postQuestion(
		            wizard.getResourceString(getOsNlRunnableKey() + "errdlg.title"),	//$NON-NLS-1$
		            wizard.getMessage(
		            		getOsNlRunnableKey() + "errdlg.questionmsg1",	//$NON-NLS-1$
		        				new Object[] { (String)task[0], logDirStr }));

		        	if (ignoreFailuresAndContinue)
			  				{
			  				monitor.setCanceled(false);
			  				// The index is not decremented, so the same reverse task runs again.
			  				continue;
			  				} // otherwise fall through

						// Output failure message to textbox in UI, if set
			      if (outputToTextBox) {
			      	summarize.setTaskResponse(wizard.getResourceString(
				                                        getOsNlRunnableKey() + "runtime.failuremsg")); //$NON-NLS-1$
				      display.syncExec(summarize);
				      summarize.setTaskResponse(null);
				      }

						monitor.worked(1);
						backoutSuccessful = false;
						// A failed reverse step sets the monitor canceled. tasklistCancelled was
						// captured before this, so the index still decrements, and then the loop
						// condition stops the backout after this entry.
						monitor.setCanceled(true);
			      }
	      	else
	        	{
	        	monitor.worked(1);

			  		// Output success message to textbox in UI, if set
			      if (outputToTextBox) {
				      summarize.setTaskResponse(wizard.getResourceString(
				                                        getOsNlRunnableKey() + "runtime.successmsg")); //$NON-NLS-1$
				      display.syncExec(summarize);
				      summarize.setTaskResponse(null);
				      }
			  		}

	      	// A user cancel during the backout stops it without moving past the current entry.
	      	if (tasklistCancelled)
	        	break;
					else
	        	index--;
	      	}

				// Output final completed or cancelled message to textbox in UI, if set
				if (outputToTextBox) {
	  		if (emptyTasklist)
		  		{ // The message computation can be simplified here, but it is
	          // kept this way for ease of maintenance.
		  		if (tasklistCancelled) {
			  		summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskCancelledMsg"));//$NON-NLS-1$
					}
		      else
		        {
		        if (backoutSuccessful)
		          summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskCompletedMsg"));//$NON-NLS-1$
		        else
		          summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskFailedMsg"));//$NON-NLS-1$
		        }
		  		}
				else
			    {
	     	 	if (tasklistCancelled) {
			      summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskBackoutCancelledMsg"));//$NON-NLS-1$
					}
		      else
		        {
		        if (backoutSuccessful)
		  				summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskBackoutCompletedMsg"));//$NON-NLS-1$
		        else
		  				summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskBackoutFailedMsg"));//$NON-NLS-1$
		        }
			    }
	      display.syncExec(summarize);
	      summarize.setTaskMsg(null);
	    	}
	      }
		catch (Throwable t)
		  {
			IStatus status = plugin.getStatusWithKey(
	                            IStatus.ERROR,
	                            getOsNlRunnableKey() + "runtime.excptnmsg", //$NON-NLS-1$
														new Object[] { task[0] },
														t);
			plugin.postMessage(
				    	wizard.getResourceString(getOsNlRunnableKey() + "errdlg.title"), //$NON-NLS-1$
			        (String) task[0],
			        status);
	  	if (outputToTextBox) {
	    	summarize.setTaskResponse(wizard.getResourceString(getOsNlRunnableKey() + "runtime.failuremsg")); //$NON-NLS-1$
		  	display.syncExec(summarize);
		  	summarize.setTaskResponse(null);
		  	if (tasklistCancelled)
		    	summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskCancelledFailedMsg"));//$NON-NLS-1$
		  	else
		    	summarize.setTaskMsg(wizard.getResourceString(getOsNlRunnableKey() + "taskFailFailedMsg"));//$NON-NLS-1$
	    	display.syncExec(summarize);
	    	summarize.setTaskMsg(null);
	    	}
		  }

	    monitor.done();
    	return;
		}
	  }

	/**
	 * The main and removal command objects differ only in the script they run: BATCHFILE for the
	 * forward run, RBATCHFILE for the backout.
	 */
	protected  EouCommands newMainCommands () throws IOException
	  {
		return new LinuxEouCommands(this, pluginBatchDir, BATCHFILE, mqsiBatchFileDir, MQSIBATCHFILE);
	  }

	protected EouCommands newRemovalCommands () throws IOException
	  {
		return new LinuxEouCommands(this, pluginBatchDir, RBATCHFILE, mqsiBatchFileDir, MQSIBATCHFILE);
	  }

	}

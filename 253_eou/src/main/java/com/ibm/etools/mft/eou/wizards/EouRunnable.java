package com.ibm.etools.mft.eou.wizards;

import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.operations.EouCommands;
import com.ibm.etools.mft.eou.operations.EouUpdateSummary;
import com.ibm.etools.mft.eou.operations.IEouOperation;
import com.ibm.etools.mft.eou.widgets.EouMultiLineTextBox;

import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

/**
 * The runnable responsible for invoking the various configuration and unconfiguration
 * tasks. Once started, it reports status to a text box in the wizard when one has
 * been set.
 */
public abstract class EouRunnable implements EouTaskNumbers, IRunnableWithProgress
{
  public static final String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
    "(c)Copyright Acme Inc. 2002, 2006 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use,duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Inc.";

  public final static int iType_Broker = 0;
  public final static int iType_CfgMgr = 1;
  public final static int iType_UNS    = 2;

  protected boolean   canBackOut               = true;
  protected Object[]  tasks;
  protected Object[]  rtasks;
  protected String    mqsiBatchFileDir;
  protected EouPlugin plugin;
  protected String    pluginBatchDir;

  // Indexes into a task entry
  public static final int iTask_Progress_Msg = 0;
  public static final int iTask_Progress_Op  = 1;
  public static final int iTask_Failure_Msg  = 2;
  public static final int iTask_No           = 3;

  // These variables track the success or failure of this runnable for reporting
  private boolean tasklistComplete        = false;
  private boolean tasklistHadNoErrors     = true;
  private boolean tasklistCancelled       = false;
  private boolean backoutSuccessful       = true;

  // Input variables that define the work to do
  public   int                   taskNumber;
  public   Object []             args;
  public   Object []             task = null;
  public   EouUpdateSummary      summarize;
  public   IProgressMonitor      monitor;
  public   boolean               outputToTextBox = true;
  public   Display               display;
  public   boolean               hideProgress;
  public   IEouWizard            wizard;
  private  EouMultiLineTextBox   textBox;

  public EouRunnable()
  {
    super();
    plugin = EouPlugin.getEouInstance();
    // If the plugin path cannot be found, the exception is only printed and pluginBatchDir stays
    // null.
    try {
      pluginBatchDir = EouPlugin.getEouOsPluginAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * <p>Configure the <code>EouRunnable</code> to execute a task list, outputting to a
   * <code>EouMultiLineTextBox</code> in a SWT wizard.</p>
   *
   * @param wizard The wizard in which the task list execution occurs.
   * @param d The display to execute in
   * @param mqsiBatchFileDir A parameter required to buildup the command.
   * @param textBox The EouMultiLineTextBox
   * @param canBackOut If true, then fail back when a task fails.
   */
  public void setRunnableSettings(
    IEouWizard wizard, Display d, String mqsiBatchFileDir, EouMultiLineTextBox textBox,
    boolean canBackOut)
  {
    this.wizard              = wizard;
    this.display             = d;
    this.mqsiBatchFileDir    = mqsiBatchFileDir;
    this.textBox             = textBox;
    this.canBackOut          = canBackOut;
    hideProgress             = false;

    summarize = new EouUpdateSummary(this.textBox);

    // The task list is copied at configuration time; later changes to the wizard's list do not
    // affect a run that has already been set up.
    int iNum = this.wizard.getTaskList().size();
    tasks    = wizard.getTaskList().toArray(new Object[iNum]);
    if (wizard.getRemovalTaskList() != null)
    {
      // The array is sized from the main list; toArray returns a new array when the removal list
      // is longer, and when it is shorter the unused slots are set to null.
      rtasks = wizard.getRemovalTaskList().toArray(new Object[iNum]);
    }
  }

  /**
   * <p>Configure the <code>EouRunnable</code> to execute a task list without
   * text box output.</p>
   *
   * @param wizard The wizard in which the task list execution occurs.
   * @param mqsiBatchFileDir A parameter required to buildup the command.
   * @param canBackOut If true, then fail back when a task fails.
   */
  public void setRunnableSettings(
    IEouWizard wizard, String mqsiBatchFileDir, boolean canBackOut)
  {
    this.wizard           = wizard;
    this.mqsiBatchFileDir = mqsiBatchFileDir;
    this.canBackOut       = canBackOut;
    this.hideProgress     = false;

    int iNum = this.wizard.getTaskList().size();
    tasks    = wizard.getTaskList().toArray(new Object[iNum]);
    if (wizard.getRemovalTaskList() != null)
    {
      rtasks = wizard.getRemovalTaskList().toArray(new Object[iNum]);
    }

    // Without a text box, display and summarize stay unset, so every UI update in run is guarded
    // by outputToTextBox.
    outputToTextBox       = false;
  }

  /**
   * <p>Configure the <code>EouRunnable</code> to execute a task list without
   * text box output.</p>
   *
   * @param wizard The wizard in which the task list execution occurs.
   * @param mqsiBatchFileDir A parameter required to buildup the command.
   * @param canBackOut If true, then fail back when a task fails.
   * @param hideProgress If true do not display the progress monitor.
   */
  public void setRunnableSettings(
    IEouWizard wizard,
    String mqsiBatchFileDir,
    boolean canBackOut,
    boolean hideProgress)
  {
    this.wizard           = wizard;
    this.mqsiBatchFileDir = mqsiBatchFileDir;
    this.canBackOut       = canBackOut;
    this.hideProgress     = hideProgress;

    int iNum = this.wizard.getTaskList().size();
    tasks    = wizard.getTaskList().toArray(new Object[iNum]);
    if (wizard.getRemovalTaskList() != null)
    {
      rtasks = wizard.getRemovalTaskList().toArray(new Object[iNum]);
    }

    outputToTextBox       = false;
  }

  /**
   * <P>Used to coordinate the process, which allows the class to pick
   * up the correct OS NL to execute.
   * 
   * @return The runnable key to use to pick up the correct OS NL key.
   */
  public abstract String getOsNlRunnableKey();

  /**
   * <P>Creates the main commands, as these are platform
   * specific, the sub-class needs to construct valid commands.
   */
  protected abstract EouCommands newMainCommands() throws IOException;

  /**
   * <P>Creates the removal commands, these are specific
   * per platform.
   */
  protected abstract EouCommands newRemovalCommands() throws IOException;

  /**
   * Chooses the summary for the generic database task by matching the whole command output against
   * resource patterns. An invalid pattern falls back to the raw output followed by the success
   * message.
   */
  protected void updateUiForCreateGenericDb(EouCommands commands)
  {
    // The command output is checked against database-specific tokens
    // to choose the summary message.
    if (outputToTextBox)
    {
      String sReturnToken = commands.getStdOutput();
      try
      {
        Pattern refPattern_Db2       = null;
        Pattern refPattern_Cloudscape= null;

        // DOTALL lets the tokens match across lines of the output
        refPattern_Db2 =
          Pattern.compile(
            wizard.getResourceString(getOsNlRunnableKey() + "task.createGenericDB.tokenForDB2"),
            Pattern.DOTALL);		
        refPattern_Cloudscape =
          Pattern.compile(
            wizard.getResourceString(getOsNlRunnableKey() + "task.createGenericDB.tokenForCloudscape"),	
            Pattern.DOTALL);		

        // matches() must cover the entire output, not just part of it, so a resource pattern
        // usually needs leading and trailing wildcards.
        if ( refPattern_Db2.matcher(sReturnToken).matches() )
        {
          summarize.setTaskResponse(
            wizard.getResourceString(getOsNlRunnableKey() + "task.createGenericDB.summarymsgforDB2")
            + "\n"
            + wizard.getResourceString(getOsNlRunnableKey() + "runtime.successmsg"));
          // syncExec runs summarize on the UI thread and waits for it; the response is then reset
          // to null so the next update does not repeat it.
          display.syncExec(summarize);
          summarize.setTaskResponse(null);						
        }
        else if ( refPattern_Cloudscape.matcher(sReturnToken).matches() )
        {
          summarize.setTaskResponse(
            wizard.getResourceString(getOsNlRunnableKey() + "task.createGenericDB.summarymsgforCloudscape")
            + "\n"
            + wizard.getResourceString(getOsNlRunnableKey() + "runtime.successmsg"));
          display.syncExec(summarize);
          summarize.setTaskResponse(null);	
        }
        else
        {							
          // Otherwise display the output of the command unchanged
          summarize.setTaskResponse(commands.getStdOutput());
          display.syncExec(summarize);
          summarize.setTaskResponse(null);	
        }
      }
      catch (PatternSyntaxException exp)
      {
        summarize.setTaskResponse(
          commands.getStdOutput()
          + wizard.getResourceString(getOsNlRunnableKey() + "runtime.successmsg"));
        display.syncExec(summarize);
        summarize.setTaskResponse(null);	
      }			
    }
  }

  /**
   * <p>Allows clients to determine if the run method ran to completion. This will only
   * return true if the run() ran to completion without cancellation.</p>
   */
  public boolean isTasklistComplete()
  {
    return tasklistComplete;
  }

  /**
   * If user cancelled
   */
  public boolean isTasklistCancelled()
  {
  	return tasklistCancelled;
  }

  public Throwable throwable;

  /**
   * The run method iterates through the list of work to be done, reporting
   * progress through the given monitor.
   */
  public void run(IProgressMonitor monitor)
  {
    boolean skip = false;
    this.monitor = monitor;
    if (hideProgress) this.monitor = new NullProgressMonitor();

    if (tasks.length == 0) skip = true;
    int iIndex = 0;

    try
    {
      //Assume we can supply the right platform-specific command
      EouCommands commands = newMainCommands();

      while (iIndex < tasks.length)
      {
        if (this.monitor.isCanceled()) break;

        task        = ((Vector)tasks[iIndex]).toArray();
        // args holds the entry from iTask_No to its end, task number included; an entry shorter
        // than iTask_No + 1 throws here.
        args        = ((Vector)tasks[iIndex]).subList(iTask_No, task.length).toArray();
        // The task number is stored as a String in the entry; a value that is not a number throws
        // NumberFormatException and ends the run through the catch below.
        taskNumber  = Integer.parseInt((String)task[iTask_No]);

        if (iIndex == 0)
          this.monitor.beginTask("", tasks.length);

        // The same EouCommands instance runs every task; it reads the current task through this
        // runnable's public fields, so they must be set before the thread starts.
        Thread cmdThread = new Thread(commands);
        cmdThread.start();
        boolean cancelPressed = false;
       
        while (cmdThread.isAlive())
        {
          // cancelPressed makes sure the command thread is interrupted only once per task.
          if (this.monitor.isCanceled() && cancelPressed == false)
          {
            cancelPressed = true;
          
            // Interrupt the command so that it can stop
            cmdThread.interrupt();
          }

          // With hidden progress and no debugging the loop spins without sleeping, so it ends as
          // soon as the command does, at the cost of a busy CPU.
          if (hideProgress && !EouPlugin.getEouInstance().isDebugging()) 
          {
            // Poll without pausing
          }
          else
          {
            Thread.sleep (500); // Checks every half second
          }
        }  

        // A failure of these tasks ends the run without prompting
        switch (taskNumber)
        {
          // For these task numbers a failure returns at once: no prompt, no summary and no
          // backout. The cancelled flag is cleared so the prompt below is not shown.
          case -13:
          case -5:
          case -4:
            if (taskFailed(commands)) 
            {
              return;
            }

            cancelPressed = false;
        }

        tasklistCancelled = this.monitor.isCanceled();

        if (cancelPressed)
        {
          if (!plugin.postQuestion(
            wizard.getResourceString(getOsNlRunnableKey() + "canceldlg.title"),
            wizard.getMessage(getOsNlRunnableKey() + "canceldlg.questionmsg", new Object[] { (String)task[iTask_Progress_Msg] } ))) return;
        }                   
        else if (taskFailed(commands))
        {
          IWorkspaceRoot wspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
          String metadataDirName    =
            wspaceRoot.getLocation().toString() + File.separator + ".metadata";
          // Use the platform's separator throughout the path
          metadataDirName = metadataDirName.replace('/', File.separatorChar);

          if (plugin.postQuestion(
            wizard.getResourceString(getOsNlRunnableKey() + "errdlg.title"),
            wizard.getMessage(getOsNlRunnableKey() + "errdlg.questionmsg",
              new Object[] { (String)task[iTask_Progress_Msg], 
                             metadataDirName } ) ) )
          {
            // The user chose to continue; clearing the cancel keeps the loop going, and since
            // iIndex is not advanced, the same task runs again.
            this.monitor.setCanceled(false);
          }
          else
          {
            tasklistComplete = false;
            tasklistHadNoErrors = false;
            if (outputToTextBox)
            {
              summarize.setTaskResponse(
                wizard.getResourceString(getOsNlRunnableKey() + "runtime.failuremsg"));
              display.syncExec(summarize);
              summarize.setTaskResponse(null);
            }

          	if (canBackOut)
          	{
          	  // Cancelling leaves the loop at its next check and sends control into the backout
          	  // below.
          	  this.monitor.setCanceled(true);
          	}
            else
            {
              this.monitor.setCanceled(false);
              // Without backout the loop stops with the monitor not cancelled, so the success path
              // below runs and the completion message reports errors.
              break;
            }
          }
        }
        else
        {
          this.monitor.worked(1);

          // Now output the result
          switch (taskNumber)
          {
            case -15 :

              updateUiForCreateGenericDb(commands);
              break;

            default:
              if (outputToTextBox)
              {
                summarize.setTaskResponse(wizard.getResourceString(
                  getOsNlRunnableKey() + "runtime.successmsg"));
                display.syncExec(summarize);
                summarize.setTaskResponse(null);
              }
          }

          // A task that ends with the monitor cancelled leaves iIndex unchanged, so the backout
          // starts with that task.
          if (!this.monitor.isCanceled()) iIndex++;
        }
      }
    }
    catch (Throwable e)
    {
      // A TaskException is reported using the task's own failure message key; any other throwable
      // is reported with the generic exception message.
      IStatus status = null;
      if (e instanceof TaskException)
      {
        status = plugin.getStatus(
	        IStatus.ERROR,
	        wizard.getResourceString((String)task[iTask_Failure_Msg]),
	        e);
        plugin.postMessage(
          wizard.getResourceString(getOsNlRunnableKey() + "errdlg.title"),
          (String)task[iTask_Progress_Msg],
          status);
      }
      else
      {
        status =
          plugin.getStatusWithKey(
            IStatus.ERROR,
            getOsNlRunnableKey() + "runtime.excptnmsg",
            new Object [] { task[iTask_Progress_Msg] },
            e);
        plugin.postMessage(
          wizard.getResourceString(getOsNlRunnableKey() + "errdlg.title"),
          (String)task[iTask_Progress_Msg],
          status);
      }

      // At this point we know the run failed
      tasklistComplete    = false;
      tasklistCancelled   = false;
      tasklistHadNoErrors = false;

      if (outputToTextBox)
      {
        summarize.setTaskResponse(
          wizard.getResourceString(getOsNlRunnableKey() + "runtime.failuremsg"));
        display.syncExec(summarize);
        summarize.setTaskResponse(null);
      }

      // A failure on the first task has nothing to back out, so the run ends here and the removal
      // list is not used.
      if (iIndex == 0)
      {
        this.monitor.done();
        if (outputToTextBox)
        {
          summarize.setTaskMsg(wizard.getResourceString("SamplePrepWizPgFour.taskFailMsg"));
          display.syncExec(summarize);
          summarize.setTaskMsg(null);
        }
        return;
      }
    
      // Marking the monitor cancelled sends control past the success path into the backout.
      this.monitor.setCanceled(true);
    }

    // Success path to complete the task
    if (!this.monitor.isCanceled() && !skip)
    {
      this.monitor.done();
      tasklistComplete        = true;
      tasklistCancelled       = false;
			if (outputToTextBox)
      {
    		if (tasklistHadNoErrors)
      	{
          summarize.setTaskMsg(
            wizard.getResourceString(getOsNlRunnableKey() + "taskCompletedMsg"));
      	}
      	else
      	{
          summarize.setTaskMsg(
            wizard.getResourceString(getOsNlRunnableKey() + "taskCompletedWithErrorsMsg"));
      	}
      	display.syncExec(summarize);
      	summarize.setTaskMsg(null);
      }
			return;
    }

    // Failure path to eliminate a partially installed state
    int startIndex = iIndex;
    // From here on tasks holds the removal list, so the removal entry at index i must undo the
    // main entry at index i. A null removal list makes the next access throw.
    tasks   = rtasks;

    // With an empty main list the removal list runs from its last entry down to index 0; otherwise
    // it runs backwards from the task that stopped the run, including that task.
    if (skip) iIndex = startIndex = tasks.length - 1;
    else if (outputToTextBox)
    {
      if (tasklistCancelled)
      {
        summarize.setTaskMsg(
          wizard.getResourceString(getOsNlRunnableKey() + "taskCancellingMsg"));
        // Enable the cancel button of the wizard container while backing out
        summarize.setEnableCancel((WizardDialog)((IWizard)wizard).getContainer());
        display.syncExec(summarize);
        summarize.setEnableCancel(null);
        summarize.setTaskMsg(null);
      }
      else
      {
        summarize.setTaskMsg(
          wizard.getResourceString(getOsNlRunnableKey() + "taskFailingMsg"));
        display.syncExec(summarize);    
        summarize.setTaskMsg(null);
      }
    }

    try
    {
      EouCommands commands = newRemovalCommands();

      // Clear the cancel state so that the removal tasks can run
      this.monitor.setCanceled(false); 

      while (iIndex >= 0)
      {
        if (this.monitor.isCanceled()) break;
        // Each pass re-reads the removal entry at iIndex; the index only moves down on an empty
        // entry, after a finished task, or never when the user chose to retry.
        task = ((Vector)tasks[iIndex]).toArray();

        // beginTask gets iIndex as total work, which is one less than the number of entries left;
        // for example starting at index 4 gives a total of 4 for 5 entries.
        if (iIndex == startIndex)
          this.monitor.beginTask(
            wizard.getResourceString(getOsNlRunnableKey() + "backoutMonitorMsg"),
            iIndex);

        // Skip empty removal tasks
        if (task.length == 0)
        {
          this.monitor.worked(1);
          iIndex--;
        }
        else
        {
          args = ((Vector)tasks[iIndex]).subList(iTask_No, task.length).toArray();
          taskNumber = new Integer((String)task[iTask_No]).intValue();

          Thread cmdThread = new Thread(commands);
          cmdThread.start();
          boolean cancelPressed = false;

          // Busy wait so that a cancel can interrupt the command thread
          while (cmdThread.isAlive())
          {
            if (this.monitor.isCanceled() && cancelPressed == false)
            {
              cancelPressed = true;          
              cmdThread.interrupt();
            }
            Thread.sleep (500); // Checks every half second
          }	

          tasklistCancelled = this.monitor.isCanceled();

          // The removal was interrupted; tell the user and stop
          if (cancelPressed)
          {
            plugin.postMessage(
              wizard.getResourceString(getOsNlRunnableKey() + "canceldlg.title"),
              wizard.getMessage(
                getOsNlRunnableKey() + "canceldlg.questionmsg1",
                new Object[] { (String)task[iTask_Progress_Msg] } ) );
            break;
          }
          else
          {
            // Task number 0 runs its command but is counted as done without checking whether it
            // failed.
            if (taskNumber == 0)
            {
              this.monitor.worked(1);
            }
            else if(taskFailed(commands))
            {
              IWorkspaceRoot wspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
              String metadataDirName =
                wspaceRoot.getLocation().toString() + File.separator + ".metadata";

              // Use the platform's separator throughout the path
              metadataDirName = metadataDirName.replace('/', File.separatorChar);
              
              if (plugin.postQuestion(
                wizard.getResourceString(getOsNlRunnableKey() + "errdlg.title"),
                wizard.getMessage(getOsNlRunnableKey() + "errdlg.questionmsg1",
                new Object[] { (String)task[iTask_Progress_Msg], metadataDirName } ) ) )
              {
              	//-User said continue; retry the same task
                this.monitor.setCanceled(false);
                // Retry: iIndex is left unchanged, so the same removal task runs again.
                continue;
              }
              else
              {
                //-User decide do not continue.
                if (outputToTextBox)
                {
                  summarize.setTaskResponse(
                    wizard.getResourceString(getOsNlRunnableKey() + "runtime.failuremsg"));
                  display.syncExec(summarize);
                  summarize.setTaskResponse(null);
                }
                this.monitor.worked(1);
                backoutSuccessful = false;
                // Setting cancel ends the removal loop at its next check, so the remaining removal
                // tasks are not run.
                this.monitor.setCanceled(true);
              }
            }
            else
            {
              this.monitor.worked(1);
              if (outputToTextBox)
              {
                summarize.setTaskResponse(
                  wizard.getResourceString(getOsNlRunnableKey() + "runtime.successmsg"));
                display.syncExec(summarize);
                summarize.setTaskResponse(null);
              }
            }
          }

          // A cancel that did not interrupt a command (for example one set when the user declines
          // to continue) still stops the removal loop here.
          if (tasklistCancelled) break;

          // Decrement the loop variable so task isn't repeated
          iIndex--;
        }
      }

      if (outputToTextBox)
      {
        if (skip)
        {
          if (tasklistCancelled)
          {
            summarize.setTaskMsg(wizard.getResourceString(
              getOsNlRunnableKey() + "taskCancelledMsg"));
          }
          else if (backoutSuccessful)
          {
            summarize.setTaskMsg(wizard.getResourceString(
              getOsNlRunnableKey() + "taskCompletedMsg"));
            // With an empty main list, a removal pass that finishes without failure or cancel
            // counts as a completed run.
            tasklistComplete = true;
          }
          else 
          {
            summarize.setTaskMsg(wizard.getResourceString(
              getOsNlRunnableKey() + "taskFailedMsg"));
          }
        }
        else
        {
          if (tasklistCancelled)
          {
            summarize.setTaskMsg(wizard.getResourceString(
              getOsNlRunnableKey() + "taskBackoutCancelledMsg"));
          }
          else if (backoutSuccessful)
          {
            summarize.setTaskMsg(wizard.getResourceString(
              getOsNlRunnableKey() + "taskBackoutCompletedMsg"));
          }
          else 
          {
            summarize.setTaskMsg(wizard.getResourceString(
              getOsNlRunnableKey() + "taskBackoutFailedMsg"));
          }
        }
        display.syncExec(summarize);
        summarize.setTaskMsg(null);
      }
    }
    catch (Throwable ee)
    {
      IStatus status = plugin.getStatusWithKey(
        IStatus.ERROR,
        getOsNlRunnableKey() + "runtime.excptnmsg",
        new Object[] {task[iTask_Progress_Msg]},
        ee);
      plugin.postMessage(
        wizard.getResourceString(getOsNlRunnableKey() + "errdlg.title"),
        (String)task[iTask_Progress_Msg],
        status);
      if (outputToTextBox)
      {
        summarize.setTaskResponse(
          wizard.getResourceString(getOsNlRunnableKey() + "runtime.failuremsg"));
        display.syncExec(summarize);
        summarize.setTaskResponse(null);
        if (tasklistCancelled)
        {
          summarize.setTaskMsg(wizard.getResourceString(
            getOsNlRunnableKey() + "taskCancelledFailedMsg"));
        }
        else
        {
          summarize.setTaskMsg(wizard.getResourceString(
            getOsNlRunnableKey() + "taskFailFailedMsg"));
        }
        display.syncExec(summarize);
        summarize.setTaskMsg(null);
      }
    }

    this.monitor.done();
  }

  /**
   * The operation object at iTask_Progress_Op decides whether the command failed; the entry must
   * hold an IEouOperation there.
   */
  private boolean taskFailed(EouCommands commands)
  {
    return ((IEouOperation)task[iTask_Progress_Op]).hasOperationFailed(commands);
  }

  /**
   * Sets the named Windows service to start automatically ("sc config NAME start= auto").
   * Returns the command's exit code (0: done); -1 when the command cannot be run.
   */
  public long makeServiceAutomatic(String serviceName)
  {
    try {
      return new ProcessBuilder("sc", "config", serviceName, "start=", "auto") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          .redirectErrorStream(true).start().waitFor();
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Task number 0 is never logged; when progress is hidden, an outcome is logged only if throwable
   * is set.
   */
  public boolean shouldLogOutcome()
  {
    // Log real tasks; hidden ones only when something was thrown
    return (taskNumber != 0 && (!hideProgress || throwable != null));
  }

  /**
   * Extends Throwable rather than Exception, so it is caught by the catch (Throwable) blocks in
   * run and reported with the task's failure message.
   */
  static public class TaskException extends Throwable
  {
    final EouRunnable owner;

    public TaskException(
	    EouRunnable owner,
	    String exceptionText
	    )
    {
      super(exceptionText);
      this.owner = owner;
    }

  }
}

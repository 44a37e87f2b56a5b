/*
 * Shows the job log of a single selected remote job in JobLogView. run hands the job to dspJobLog,
 * which saves it in savedElement and passes this object as the runnable to a
 * ProgressMonitorDialog. The dialog calls run(IProgressMonitor), and dspJobLogMonitored fills
 * results with log lines off the UI thread. After the dialog returns, dspJobLog opens the view,
 * clears it and adds each line from results.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.view.job.JobLogView;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSJobSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJob;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class QSYSDisplayJobLogAction extends SystemBaseAction implements IIBMiConstants, IRunnableWithProgress {

	public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	/**
	 * Passes the job from dspJobLog to the background runnable.
	 */
	private QSYSRemoteJob savedElement;
	private ProgressMonitorDialog pmDialog;
	/**
	 * Log lines written by the background fetch and read on the UI thread once the progress dialog
	 * returns.
	 */
	private ArrayList<String> results;

	public QSYSDisplayJobLogAction(Shell parent) {
		super(IBMiUIResources.ACTION_JOB_DSPLOG_LABEL, IBMiUIResources.ACTION_JOB_DSPLOG_TOOLTIP, parent);

		// The action works on exactly one job.
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.adapters"); //$NON-NLS-1$
	}

	public void run() {
		Object jobElement = getFirstSelection();

		if ((jobElement != null) && (jobElement instanceof QSYSRemoteJob))
			dspJobLog((QSYSRemoteJob)jobElement);
	}

	/**
	 * Focus goes to the workbench shell first and then to the given shell, so that the given shell
	 * ends up focused.
	 */
	protected void apresPMDialog(Shell s) {
		if (s!=null) {
			// force focus to the workbench to start with
			getActiveWorkbenchShell().setFocus();
			// then to our dialog, so focus is correct, but active shell is not the ws window
			s.setFocus();
		}
	}

	/**
	 * Get active workbench shell from platform
	 */
	public static Shell getActiveWorkbenchShell()
	{
		return getActiveWorkbenchWindow().getShell();
	}

	/**
	 * Get active workbench window from platform
	 */	
	public static IWorkbenchWindow getActiveWorkbenchWindow()
	{
		return IBMiRSEPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * Falls back to the active workbench shell when no shell is given, and keeps the new dialog in
	 * pmDialog.
	 */
	protected ProgressMonitorDialog getProgressMonitorDialog(Shell s)
	{
		if (s == null)
			s = getActiveWorkbenchShell();
		this.pmDialog = new ProgressMonitorDialog(s);
		return pmDialog;
	}

	/**
	 * Runs inside the progress dialog with no known amount of work, and any exception is swallowed
	 * here.
	 */
	public void run(IProgressMonitor monitor) {
		String msg = IBMiUIResources.ACTION_JOB_DSPLOG_LABEL;
		try {
			monitor.beginTask(msg, IProgressMonitor.UNKNOWN);
			dspJobLogMonitored(monitor);
			monitor.done();
		} catch (Exception e) {} // ignored
	}

	public void dspJobLog(QSYSRemoteJob job) {
      boolean runInThread = true;
      boolean cancelable = true;
      
      this.savedElement = job;
      // Clearing results means that a fetch which sets nothing leaves the view empty, not showing
      // a previous job's log.
      results = null;

      IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      
      Shell shell = this.getShell();
      ProgressMonitorDialog progressDlg = getProgressMonitorDialog(shell);
      try
      {
	    
        // The runnable runs in a separate thread and can be cancelled. Exceptions are ignored, and
        // the view is still opened afterward.
        progressDlg.run(runInThread, cancelable, this);
        apresPMDialog(shell);
      }
      catch (Exception e)
		  {
		  }
      
      JobLogView jlv;
	  try {
		  // If the view cannot be shown, the method returns without touching it.
		  jlv = (JobLogView) page.showView("com.ibm.etools.iseries.rse.ui.JobLogView"); //$NON-NLS-1$
	  }
	  catch (Exception e) {return;}
	  
	  jlv.removeAll();		  

	  if (results != null)
	  {
		for (int i = 0; i < results.size(); i++)
		{
		  String msg = results.get(i);
		  jlv.add(msg);
		}
	  }
   	} 
	
	private void dspJobLogMonitored(IProgressMonitor monitor) {
		if (savedElement == null)
			return;

		QSYSJobSubSystem jobSubSystem = savedElement.getRemoteJobContext().getJobSubsystem();
		String jobName = savedElement.getJobName();
		String userName = savedElement.getUserName();
		String jobNumber = savedElement.getJobNumber();
		try
		{
		  // On failure, results becomes a single line made of the full message ID, ": " and the
		  // first-level message text.
		  results = (ArrayList)jobSubSystem.handleDisplayJobLog(jobName,userName,jobNumber, monitor);
		}
		catch (SystemMessageException e)
		{
		  StringBuilder builder = new StringBuilder(e.getSystemMessage().getFullMessageID());
		  builder.append(": "); //$NON-NLS-1$
		  builder.append(e.getSystemMessage().getLevelOneText());
		  String msg = builder.toString();
		  results = new ArrayList();
		  results.add(msg);
		}
	}
}

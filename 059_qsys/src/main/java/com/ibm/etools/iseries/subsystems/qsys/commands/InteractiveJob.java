/*
 * Runs commands in one interactive job, addressed by a data queue name, through the QSYS command
 * service. runCommand puts a monitor in the shared request list, starts a watcher thread that
 * polls that monitor, and then sends the run request. The watcher removes the monitor once the
 * command is done, so the list size is the job's busy count. releaseInteractiveJob sends the
 * release request once; later calls send nothing but still return true. The job ticket is only
 * stored and handed back.
 */
package com.ibm.etools.iseries.subsystems.qsys.commands;

import com.ibm.etools.iseries.services.qsys.commands.IQSYSBatchCommandMonitor;
import com.ibm.etools.iseries.services.qsys.commands.QSYSBatchCommandMonitor;
import com.ibm.etools.iseries.services.qsys.commands.QSYSCommandService;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.comm.RSEInteractiveJobHandler;
import com.ibm.etools.iseries.subsystems.qsys.jobs.JobTicket;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class InteractiveJob 
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	private static final String EXIT_STATUS_MSG = "EXIT";
	
	private QSYSCommandService _service;
	private QSYSCommandSubSystem _subsystem;
	private String _jobName;
	private String _queueName;
	private boolean isExiting;
	private JobTicket _jobTicket;
	/**
	 * Monitors of commands still running; runCommand adds them on the caller's thread and each
	 * watcher thread removes its own when it finishes.
	 */
	private ArrayList _currentRequests;
	
	/**
	 * Watches one command's monitor, reacts to a failure marker in its first message, logs
	 * completion and tells listeners.
	 */
	private class CheckInteractiveCommandThread extends Thread
	{
		private IQSYSBatchCommandMonitor commandMonitor = null;
		private String command = null;
		public CheckInteractiveCommandThread(QSYSCommandSubSystem subsystem, String command, IQSYSBatchCommandMonitor batchCommandMonitor)
		{	
			this.commandMonitor = batchCommandMonitor;
			this.command = command;
		}
		
		public void run()
		{
			// Polls every 100 ms; an interrupt only cuts one sleep short, so the loop still waits
			// until the monitor reports done.
			while (!commandMonitor.isDone()) 
			{
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
			
			Vector messages = commandMonitor.getMessages();
			if (messages != null && messages.size() > 0)
			{
				// Only the first message is checked: a missing-PTF marker releases the interactive
				// job through the subsystem and is logged, an API error is only logged, and
				// anything else is ignored.
				String message = (String)messages.get(0);
				// The interactive job cannot run the command,
				// so release the iJob
				if ("iseries.missingPTF".equals(message))
				{
					_subsystem.releaseInteractiveJob(false);
					QSYSSubSystemPlugin.logError("InteractiveJob#CheckInteractiveCommandThread: "+message);
				}
				else if ("iseries.apierror".equals(message))
				{
					QSYSSubSystemPlugin.logError("InteractiveJob#CheckInteractiveCommandThread: "+message);
				}				
			}

			String msgText = NLS
					.bind(QSYSResources.MSG_CMD_DONEINTJOB, command); 
			String msgDetails = QSYSResources.MSG_CMD_DONEINTJOB_DETAILS;
			SystemMessage msg = new SimpleSystemMessage(
					"com.ibm.etools.iseries.subsystems.qsys",
					"EVFM1051",
					1, msgText, msgDetails);			
			// Completion is logged whatever the outcome above, and the monitor is removed only
			// afterwards, so the job still counts as busy while logging runs.
			_subsystem.logCommand(command, new String[] { msg.getLevelOneText() });                            
			_currentRequests.remove(commandMonitor);
			
			// Notify listeners that the command has completed
			RSEInteractiveJobHandler.getInstance().fireInteractiveJobEvent(
						2, 
						_subsystem.getHost()	
				);
			
		}				
	}
	
	public InteractiveJob(String jobName,
			String queueName, QSYSCommandSubSystem subsystem,
			QSYSCommandService service) {	
		_currentRequests = new ArrayList(5);
		isExiting = false;
		_jobName = jobName;
		_queueName = queueName;
		_subsystem = subsystem;
		_service = service;
	}

	public int getCurrentRequestCount()
	{
		return _currentRequests.size();
	}
	
	/**
	 * Busy means at least one monitor has not yet been removed by its watcher thread.
	 */
	public boolean isInteractiveJobBusy()
	{
		if (getCurrentRequestCount() != 0 )
		{
			return true;
		}	
		return false;
	}
	
	/**
	 * Run command in the interactive job. A command monitor is created
	 * and watched on a separate thread until the command is done.
	 * @param command
	 * @return the results of the command, or a message that it was submitted
	 */
	public Object[] runCommand(String command) {
		IQSYSBatchCommandMonitor commandMonitor = null;
		CheckInteractiveCommandThread checkInteractiveCommandThread = null;	
		
		// The monitor is registered and its watcher started before the service call, so the job
		// reads as busy for the whole run.
		commandMonitor = new QSYSBatchCommandMonitor();
		commandMonitor.setCommandName(command);
		checkInteractiveCommandThread = new CheckInteractiveCommandThread(_subsystem, command, commandMonitor);
		_currentRequests.add(commandMonitor);
		checkInteractiveCommandThread.start();	
		
		String parameters[] = new String[1];
		// The data queue name is the only parameter the run request carries.
		parameters[0] = _queueName;
		Object results[] = _service.handleCommand(IQSYSCommandConstants.CMD_IJOB_RUNPGM,
				command, parameters, commandMonitor);
		
		// With no results, for example null or a zero-length array, the caller gets a one-element
		// array holding a submitted-to-interactive-job message instead.
		if (results == null || results.length == 0) {
			String msgText = NLS
					.bind(QSYSResources.MSG_CMD_SBMTOINTJOB, command); 
			String msgDetails = QSYSResources.MSG_CMD_SBMTOINTJOB_DETAILS;
			SystemMessage msg = new SimpleSystemMessage(
					"com.ibm.etools.iseries.subsystems.qsys",
					"EVFM1005",
					1, msgText, msgDetails);

			results = new SystemMessageObject[1];
			results[0] = new SystemMessageObject(msg,
					2, null);
		}

		return results;
	}
	
	public boolean releaseInteractiveJob()
	{
		
		// isExiting makes the release request go out at most once; it is set after the service
		// call returns.
		if (!isExiting)
		{	
			String parameters[] = new String[1];
			parameters[0] = _queueName;
			_service.handleCommand(IQSYSCommandConstants.CMD_IJOB_RELEASE,
					null, parameters, null);	
			isExiting = true;
		}			
			
		return true;
		
	}

	public String getJobName() {
		return _jobName;
	}

	public String getDataQName() {
		return _queueName;
	}
	
	public Shell getShell() {
		// Falls back to the first open workbench window when none is active, and returns null when
		// there are none.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) 
		{
			IWorkbenchWindow windows[] = PlatformUI.getWorkbench().getWorkbenchWindows();
			if (windows != null && windows.length > 0)
			{
				return windows[0].getShell();
			}
			return null;
		}
		return window.getShell();		
	}
	
	public JobTicket getJobTicket() {
		return _jobTicket;
	}
	
	public void setJobTicket(JobTicket ticket) {
		this._jobTicket = ticket;
	}
	
}

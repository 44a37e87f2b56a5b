/*
 * Releases the IBM i jobs selected in the view. run walks the selection and passes each
 * QSYSRemoteJob to releaseJob. releaseJob reaches the server through the job's subsystem host and
 * reads the job's status with a Toolbox Job. It runs RLSJOB only when that status is *ACTIVE or
 * *JOBQ, shows the first returned message, then refreshes the job and opens its job log. Failures
 * are shown in a dialog and logged.
 */
package com.ibm.etools.iseries.rse.ui.actions.job;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.Job;
import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSDisplayJobLogAction;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSJobSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJob;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The "Release Job" action for the Work with Jobs action.
 */

public class QSYSJobReleaseAction extends QSYSActiveJobAction
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; 
	
	/**
	 * The constructor.
	 */
	public QSYSJobReleaseAction(Shell parent)
	{
		super(IBMiUIResources.ACTION_ENDJOB_RELEASE_LABEL, IBMiUIResources.ACTION_ENDJOB_RELEASE_TOOLTIP, parent, true);
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.adapters"); //$NON-NLS-1$
	}

	/**
	 * Releases every selected remote job.
	 */
	public void run() 
	{
		IStructuredSelection selection = getSelection();
		Iterator elements = selection.iterator();
		Object jobElement = null;
		while (elements.hasNext())
		{
			jobElement = elements.next();
			// Elements that are not remote jobs are skipped silently, so a mixed selection
			// releases only its jobs.
			if (jobElement instanceof QSYSRemoteJob)
				releaseJob((QSYSRemoteJob) jobElement);
		}
	}

	/**
	 * Release the job
	 */
	private void releaseJob(QSYSRemoteJob job)
	{
		QSYSJobSubSystem jobSS = (QSYSJobSubSystem) job.getRemoteJobContext().getJobSubsystem();
		IHost host = jobSS.getHost();
		IBMiConnection conn = IBMiConnection.getConnection(host);
		try
		{
			AS400 as400 = conn.getAS400ToolboxObject(false);
			// The full job name is split into name, user and number, which both the Job lookup and
			// the command string need.
			ISeriesJobName ajn = new ISeriesJobName(job.getFullJobName());
			Job actualJob = new Job(as400, ajn.getName(), ajn.getUser(), ajn.getNumber()); 
			// Any other status, such as a finished job, falls through with no command and no
			// message.
			String jobstatus = actualJob.getStatus();
			if ("*ACTIVE".equals(jobstatus) || "*JOBQ".equals(jobstatus)) 
			{
				// RLSJOB takes the qualified name as number/user/name, the reverse of the Job
				// constructor's order. For example, name QPADEV0001, user ABC and number 123456
				// become JOB(123456/ABC/QPADEV0001).
				String cmd = "RLSJOB JOB(" + ajn.getNumber() + '/' + ajn.getUser() + '/' + ajn.getName() + ") DUPJOBOPT(*MSG)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				CommandCall command = new CommandCall(as400);
				command.run(cmd);
				AS400Message[] messagelist = command.getMessageList();
				if (messagelist != null && messagelist.length > 0)
				{
					// Only the first message is shown, always as informational type 'I', even if
					// the command failed.
					AS400Message message = messagelist[0];
					SystemMessage msg = new SystemMessage(message.getID(), "", "", 'I', message.getText(), message.getHelp()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					SystemMessageDialog.show(getShell(), msg);
				}
				
				// The cached properties are cleared so the job's status is read again after the
				// release.
				job.clearCachedProperties();
				QSYSDisplayJobLogAction dsplogAction = new QSYSDisplayJobLogAction(shell);
				dsplogAction.dspJobLog(job); // select display job log
			}
		}
		catch (SystemMessageException exc)
		{
			SystemMessageDialog.show(getShell(), exc.getSystemMessage());
			IBMiRSEPlugin.logError("QSYSEndJobReleaseAction:endJob " + exc.getLocalizedMessage()); //$NON-NLS-1$
		}
		catch (Exception e)
		{
			SystemMessage msg = null;

			// The Toolbox connector service gets a chance to turn the exception into a network
			// error message. If it throws one, that message is kept and the fallback dialog below
			// is skipped.
			IConnectorService connService = jobSS.getConnectorService();
			if (connService instanceof ToolboxConnectorService)
			{
				try
				{
					((ToolboxConnectorService)connService).handleNetworkError(e);
				}
				catch (SystemMessageException exc)
				{
					msg = exc.getSystemMessage();
				}
			}
			if (msg == null)
			{
				// Used when no connector message was produced; it carries the exception's
				// localized text as an error of type 'E'.
				msg = new SystemMessage("com.ibm.etools.iseries.rse.ui", "", "", 'E', e.getLocalizedMessage(), "");   //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$ 	
				SystemMessageDialog.show(getShell(), msg);
			}	
			IBMiRSEPlugin.logError("QSYSEndJobReleaseAction:endJob " + e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}
}

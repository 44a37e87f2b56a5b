/*
 * Holds each selected active or queued job by running the HLDJOB CL command through the IBM
 * Toolbox for Java, then shows the job log. Enablement comes from the parent class with the
 * release flag false. As a result, the action is offered only when every selected job has an
 * active status that is neither held nor ending. holdJob rechecks the job's status before sending
 * the command and reports the command's first message to the user.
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
 * Action to hold an active job
 */
public class QSYSJobHoldAction extends QSYSActiveJobAction
{
	public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	/**
	 * Constructor for QSYSJobHoldAction
	 */
	public QSYSJobHoldAction(Shell shell) {
		// Passing false selects hold mode in the parent check, which rejects held jobs and accepts
		// running ones.
		super(IBMiUIResources.ACTION_ENDJOB_HOLD_LABEL, IBMiUIResources.ACTION_ENDJOB_HOLD_TOOLTIP, shell, false);
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.adapters"); //$NON-NLS-1$
	}


	public void run() {
		IStructuredSelection selection = getSelection();
		Iterator elements = selection.iterator();
		Object jobElement = null;
		// Each remote job in the selection is held in turn, and other elements are skipped.
		while (elements.hasNext()) {
			jobElement = elements.next();
			if (jobElement instanceof QSYSRemoteJob)
			{
				holdJob((QSYSRemoteJob)jobElement);
			}
		}
	}

	/**
	 * Sends the HLDJOB command for the given job to the server
	 */
	private void holdJob(QSYSRemoteJob jobElement)
	{
		QSYSJobSubSystem jobSubSystem = jobElement.getRemoteJobContext().getJobSubsystem();
		IHost host = jobSubSystem.getHost();
		IBMiConnection connection = IBMiConnection.getConnection(host);
		AS400 as400 = null;
		try {
			as400 = connection.getAS400ToolboxObject(false);
            ISeriesJobName ajn=new ISeriesJobName(jobElement.getFullJobName());
            Job job = new Job(as400, ajn.getName(), ajn.getUser(), ajn.getNumber());

			// The status is read through the Toolbox Job; a job in any state other than *ACTIVE or
			// *JOBQ is left untouched and no message is shown.
			String jobstatus= job.getStatus();
			if ("*ACTIVE".equals(jobstatus) || "*JOBQ".equals(jobstatus)) 	{ //$NON-NLS-1$ //$NON-NLS-2$
   				// The job is qualified as number/user/name; for example, name JOBA, user USR1 and
   				// number 000123 give HLDJOB JOB(000123/USR1/JOBA) SPLFILE(*YES).
   				String cmd = "HLDJOB JOB(" + ajn.getNumber() + "/" + ajn.getUser() + "/" + ajn.getName() + ")" + " SPLFILE(*YES)";    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    			CommandCall command = new CommandCall (as400);
	    		command.run(cmd);

   	  			// show messages, if any
	 	        AS400Message[] messagelist = command.getMessageList();
				// Only the first returned message is shown, at informational severity; with no
				// messages, no dialog appears.
				if (messagelist!=null && messagelist.length>0) {
					AS400Message message = messagelist[0];
					SystemMessage msg = new SystemMessage(message.getID(),"","",'I',message.getText(),message.getHelp()); //$NON-NLS-1$ //$NON-NLS-2$
					SystemMessageDialog.show(getShell(),msg);
				}
	  			// Cached properties are cleared because the job's state on the server may have
	  			// changed.
	  			jobElement.clearCachedProperties();
	            //  Show the job log
	            QSYSDisplayJobLogAction dsplogAction = new QSYSDisplayJobLogAction(shell);
				dsplogAction.dspJobLog(jobElement);
			}

		} catch (SystemMessageException e) {
			// A SystemMessageException already carries a displayable message, so it is shown
			// directly before logging.
			SystemMessageDialog.show(getShell(),e.getSystemMessage());
			IBMiRSEPlugin.logError("QSYSEndJobHoldAction:endJob "+e.getLocalizedMessage()); //$NON-NLS-1$
		} catch (Exception e)      
        {                        
                                 
            /*
             * See whether error message is such as an authority status error etc.  If so, handle that.
             */
            SystemMessage msg = null;
            // Other failures go to the Toolbox connector service's network error handling, which
            // may yield a system message; otherwise a generic error message built from the
            // exception's text is shown.
            IConnectorService connectorService = jobSubSystem.getConnectorService();
            if (connectorService instanceof ToolboxConnectorService)
            {
            	try 
            	{ 
            		((ToolboxConnectorService)connectorService).handleNetworkError(e);
            	}
            	catch (SystemMessageException e2) { msg = e2.getSystemMessage(); }
            }
            
            if (msg == null)
            {
            	msg = new SystemMessage("com.ibm.etools.iseries.rse.ui","","",'E',e.getLocalizedMessage(),""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            	SystemMessageDialog.show(getShell(), msg);
            }
            
            IBMiRSEPlugin.logError("QSYSEndJobHoldAction:endJob "+e.getLocalizedMessage()); //$NON-NLS-1$

         }       

	  }
	}

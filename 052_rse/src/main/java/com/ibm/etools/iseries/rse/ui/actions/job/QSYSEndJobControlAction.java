/*
 * Ends each selected job with a controlled end through the IBM Toolbox for Java and then opens the
 * job log for it. The run method walks the selection and hands each job to endJob. endJob resolves
 * the job's connection, rebuilds a Toolbox Job from the job's qualified name and sends the end
 * request. A server error becomes a dialog built from the returned message. Other errors go first
 * to the connector service's network error handling.
 */
package com.ibm.etools.iseries.rse.ui.actions.job;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Message;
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
 * End job with controlled.
 */
public class QSYSEndJobControlAction extends QSYSEndJobAction
{
	public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	/**
	 * Constructor for QSYSEndJobControlAction
	 */
	public QSYSEndJobControlAction(Shell shell) {
		super(IBMiUIResources.ACTION_ENDJOB_CONTROLLED_LABEL, IBMiUIResources.ACTION_ENDJOB_CONTROLLED_TOOLTIP, shell);
	}

	/**
	 * The action has been activated.
	 */
	public void run() {
		IStructuredSelection selection = getSelection();
		Iterator elements = selection.iterator();
		Object jobElement = null;
		// Elements that are not remote jobs are skipped, and because endJob catches every
		// exception, a failure on one job does not stop the rest.
		while (elements.hasNext()) {
			jobElement = elements.next();
			if (jobElement instanceof QSYSRemoteJob)
			{
				endJob((QSYSRemoteJob)jobElement);
			}
		}
	}

	/**
	 * Ends the given job controlled on the server
	 */
	private void endJob(QSYSRemoteJob jobElement)
	{
		// The host comes from the job's own subsystem, so jobs from different connections in one
		// selection each use their own connection.
		QSYSJobSubSystem jobSubSystem = jobElement.getRemoteJobContext().getJobSubsystem();
		IHost host = jobSubSystem.getHost();
		IBMiConnection connection = IBMiConnection.getConnection(host);
		AS400 as400 = null;
		try {
			as400 = connection.getAS400ToolboxObject(false);
			// The full job name is split into name, user and number, the three parts the Toolbox
			// Job constructor needs.
			ISeriesJobName ajn=new ISeriesJobName(jobElement.getFullJobName());
            Job job = new Job(as400, ajn.getName(), ajn.getUser(), ajn.getNumber());
	        job.end(-1);   //-1 = *CNTRLD
            jobElement.clearCachedProperties();    
            
            //  Show the job log
            QSYSDisplayJobLogAction dsplogAction = new QSYSDisplayJobLogAction(shell);
			// The job log is shown only when the end request returned without an exception.
			dsplogAction.dspJobLog(jobElement);
         }
         catch (AS400Exception e) {
			 AS400Message as400Message = e.getAS400Message();
			 // The server message's ID, text and help fill an error-severity message, and two
			 // empty strings fill the other text fields.
			 SystemMessage msg = new SystemMessage(as400Message.getID(),"","",'E',as400Message.getText(),as400Message.getHelp()); //$NON-NLS-1$ //$NON-NLS-2$
			 SystemMessageDialog.show(getShell(),msg);
			 IBMiRSEPlugin.logError("QSYSEndJobControlAction:endJob "+e.getLocalizedMessage()); //$NON-NLS-1$
		 }
            catch (Exception e)      
            {                        
                                     
                /*
                 * See whether error message is such as an authority status error etc.  If so, handle that.
                 */
                SystemMessage msg = null;
                // Only a Toolbox connector service can turn the exception into a system message;
                // for any other service msg stays null and the generic message below is used.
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
                
                IBMiRSEPlugin.logError("QSYSEndJobControlAction:endJob "+e.getLocalizedMessage()); //$NON-NLS-1$
 
             }       
         }
}

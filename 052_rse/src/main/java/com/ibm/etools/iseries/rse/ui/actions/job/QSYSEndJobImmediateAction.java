/*
 * Ends each selected job immediately through the IBM Toolbox for Java and then tells the system
 * registry that the job changed. The run method walks the selection and passes each job to endJob.
 * endJob finds the job's connection, rebuilds a Toolbox Job from the job's qualified name and
 * sends the immediate end request. Unlike the controlled end, no job log is shown; instead the
 * job's view adapter supplies the subsystem for the change event.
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
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSJobSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJob;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;

/**
 * End job with immediate.
 */
public class QSYSEndJobImmediateAction extends QSYSEndJobAction
{
	public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	/**
	 * Constructor for QSYSEndJobImmediateAction
	 */
	public QSYSEndJobImmediateAction(Shell shell) {
		super(IBMiUIResources.ACTION_ENDJOB_IMMEDIATE_LABEL, IBMiUIResources.ACTION_ENDJOB_IMMEDIATE_TOOLTIP, shell);
	}
	/**
	 * The action has been activated.
	 */
	public void run() {
		IStructuredSelection selection = getSelection();
		Iterator elements = selection.iterator();
		Object jobElement = null;
		// Non-job elements are skipped, and because endJob catches every exception, one failing
		// job does not stop the loop.
		while (elements.hasNext()) {
			jobElement = elements.next();
			if (jobElement instanceof QSYSRemoteJob)
			{
				endJob((QSYSRemoteJob)jobElement);
			}
		}
	}

	/**
	 * Ends the given job immediately on the server
	 */
	private void endJob(QSYSRemoteJob jobElement)
	{
		QSYSJobSubSystem jobSubSystem = jobElement.getRemoteJobContext().getJobSubsystem();
		IHost host = jobSubSystem.getHost();
		IBMiConnection connection = IBMiConnection.getConnection(host);
		AS400 as400 = null;
		try {
			as400 = connection.getAS400ToolboxObject(false);
			// The full job name is split into name, user and number to address the job on the
			// server.
			ISeriesJobName ajn=new ISeriesJobName(jobElement.getFullJobName());
            Job job = new Job(as400, ajn.getName(), ajn.getUser(), ajn.getNumber());
	        job.end(0);   //converts to 0 = *IMMED
	        // Cached properties are dropped because the job's state on the server has just
	        // changed.
	        jobElement.clearCachedProperties();
	        // Notify the views about the ended job
	        ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)
	        	jobElement.getAdapter(ISystemViewElementAdapter.class);
	        // The subsystem is taken from the element's view adapter and is passed as both
	        // subsystem arguments of the change event.
	        ISubSystem subSystem = adapter.getSubSystem(jobElement);
	        ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
	        // Listeners receive event type 2 with this job as the changed resource; the two
	        // trailing arguments are null.
	        registry.fireRemoteResourceChangeEvent(2, jobElement, subSystem, subSystem, null, null);
         }
         catch (AS400Exception e) {
			// Only the first message in the server's list is shown; a null or empty list shows no
			// dialog, but the error is still logged.
			AS400Message[] messagelist = e.getAS400MessageList();
			if (messagelist!=null && messagelist.length>0) {
				AS400Message message = messagelist[0];
				SystemMessage msg = new SystemMessage(message.getID(),"","",'E',message.getText(),message.getHelp()); //$NON-NLS-1$ //$NON-NLS-2$
				SystemMessageDialog.show(getShell(),msg);
			}
			IBMiRSEPlugin.logError("QSYSEndJobImmediateAction:endJob "+e.getLocalizedMessage()); //$NON-NLS-1$
		 }
            catch (Exception e)      
            {                        
                                     
                /*
                 * See whether error message is such as an authority status error etc.  If so, handle that.
                 */
                SystemMessage msg = null;
                // A Toolbox connector service may translate the exception into a system message;
                // otherwise msg remains null.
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
                	// The fallback message uses the plugin ID and the exception's localized text
                	// with error severity.
                	msg = new SystemMessage("com.ibm.etools.iseries.rse.ui","","",'E',e.getLocalizedMessage(),""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                	SystemMessageDialog.show(getShell(), msg);
                }
                
                IBMiRSEPlugin.logError("QSYSEndJobImmediateAction:endJob "+e.getLocalizedMessage()); //$NON-NLS-1$
 
             }       
         }
	}

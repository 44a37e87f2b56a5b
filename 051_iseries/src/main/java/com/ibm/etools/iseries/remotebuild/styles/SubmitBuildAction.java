package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.jobs.JobTicket;
import com.ibm.etools.iseries.core.jobs.JobTicketManager;
import com.ibm.etools.iseries.remotebuild.RBJobTicketSource;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.RBSystem;
import com.ibm.etools.iseries.remotebuild.actions.PushChangesAction;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.ui.PartInitException;

/**
 * This class implements the abstract behavior involved with
 * submitting jobs that are used to build a program.
 */

public abstract class SubmitBuildAction extends RemoteAction {
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";
	/**
	 * Submits a predetermined job after creating the appropriate
	 * params in the remote host system.  One essential parameter
	 * is added by this method, a unique session tag.  The 
	 * given template is in the form of a CL call command, useful
	 * for substitution.
	 */
	protected RBStatus submitBuild(RBProject project, String template, Map arguments) {
		RBStatus status;
		RBSystem system = project.getSystem();
		status = system.getServerStatus();
		// Nothing is written to the host when the server status is not OK.
		if (!status.isOK()) return status;
		project.getConnection().getHostName();
		// A fresh tag per submission keeps the argument set of each build apart; it fills {0} in
		// the template.
		String tag = system.getNextTag();
		status = system.writeArguments(tag, arguments);		
		if (status.isOK()) {
			String[] substitutions = { tag };
			String command = MessageFormat.format(template, substitutions);
			status = system.submitCommand(command);
			// code 2: the job was submitted
			if (status.getCode() == 2) {
				Object[] data = status.getObjects();
				ISeriesConnection conn = project.getConnection();
				ISeriesJobName info = (ISeriesJobName) data[0];
				String taskname = project.getName()+" "+JobTicket.TASK_BUILD;
				JobTicket ticket = new JobTicket(conn, info.getNumber(), info.getUser(), info.getName(), taskname, new RBJobTicketSource(project, tag));
				JobTicketManager.getDefault().add(ticket);
				try {
					getActivePart().getSite().getPage().showView("com.ibm.etools.iseries.core.ui.view.job.JobStatusView");
				} catch (PartInitException e) {
					//Do nothing
				}
			}
		}
		return status;
	}

	
	/**
	 * Runs a push changes action on the current selection and
	 * marks this action canceled if the push was canceled.
	 */	
	protected RBStatus push() {
		PushChangesAction ca = new PushChangesAction();
		ca.setShell(getShell());
		ca.setSelection(getSelection());
		ca.setRunnableContext(new ProgressMonitorDialog(getShell()));
		ca.run();
		// A canceled push cancels this action as well; the push status is returned either way.
		if (ca.isCanceled()) {
			setCanceled(true);
		}
		return ca.getStatus();
	}	
	
}

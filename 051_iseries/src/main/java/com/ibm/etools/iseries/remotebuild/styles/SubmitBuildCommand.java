package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBStatus;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class implements the action used to submit a command
 * for execution running on the iSeries.
 */

public class SubmitBuildCommand extends SubmitBuildAction {
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";
	/**
	 * This method decides if the action should be enabled or not.
	 * The only criterion for enablement is that the selection
	 * is a project and that an actual command exists in its
	 * properties file.
	 */
	public void checkSelection() {
		boolean result = false;
		if (selectionIsProject()) {
			RBProject project = getProject();
			if (project != null) {
				// The project is synchronized first so the command property read is current.
				project.synchronize();
				String value = project.getModelProperty("com.ibm.etools.iseries.remotebuild.styles.BuildCommand");
				// Enabled only when the command holds something other than whitespace.
				result = value != null && value instanceof String && value.trim().length() > 0;
			}
		}
		setEnabled(result);
	}
	/**
	 * Cancels the action if the project has no valid connection,
	 * and pushes the changed resources to the host first when the
	 * project's auto-push property is set.
	 */
	protected void performPreActions() {

		// Without a connection the action is canceled before any push is tried.
		if(!isConnectionValid()) {
			setCanceled(true);
			return;
		}

		RBProject project = getProject();
		String temp = project.getModelProperty("com.ibm.etools.iseries.remotebuild.styles.CommandAutoPush");
		// Auto-push happens only for the exact lower-case string "true"; the result of the push is
		// not checked.
		boolean autoPush = temp != null && temp.equals("true");
		if (autoPush) {
			push();
		}	
	}
	/**
	 * After the standard initialization has occurred, this
	 * method can be called to properly perform the intended
	 * functions of the action.
	 */
	protected RBStatus performAction(IProgressMonitor monitor){
		RBStatus status = RBStatus.OK;
		RBProject project = getProject();
		String taskName = Message.bind("Communication.submitBuildTitle");
		monitor.beginTask(taskName,IProgressMonitor.UNKNOWN);
		String associatedLibrary = project.getModelProperty("com.ibm.etools.iseries.perspective.associated-library-name");
		String projectName = project.getName();
		String buildCommand = project.getModelProperty("com.ibm.etools.iseries.remotebuild.styles.BuildCommand");
		// A missing command is sent as an empty string rather than null.
		if (buildCommand == null) buildCommand = "";
		
		Map args = new HashMap();
		args.put("ProjectName",projectName);
		args.put("AssociatedLibrary",associatedLibrary);
		args.put("BuildCommand",buildCommand);
		// {0} is replaced by the session tag in submitBuild, for example PARM(T1) for tag T1.
		String template = "CALL QDEVTOOLS/QRBCMDBLD PARM({0})";

		status = submitBuild(project, template, args);
		if (!status.isOK()) {
			showStatusMessage(status);
		}
		monitor.done();
		return status;
	}
}

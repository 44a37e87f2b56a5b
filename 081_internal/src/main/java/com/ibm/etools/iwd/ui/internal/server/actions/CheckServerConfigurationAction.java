/*
 * Starts an UpdateServerConfigurationJob named after one selected server. selectionChanged stores
 * the server and enables the action only while it is started. run needs an active workbench window
 * because the job is given its shell, and does nothing when there is none.
 */
package com.ibm.etools.iwd.ui.internal.server.actions;

import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.server.UpdateServerConfigurationJob;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IServer;

public class CheckServerConfigurationAction implements IActionDelegate {
	private IServer server_;

	public CheckServerConfigurationAction() {
	}

	public void run(IAction action) {
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (workbenchWindow == null)
			return;

		Job syncJob = new UpdateServerConfigurationJob(
				NLS.bind(Messages.ServerEditorServerSection_CHECK_SERVER_CONFIGURATION_JOB_NAME, 
				server_.getName()), server_, workbenchWindow.getShell());

		// Marked as a user job and scheduled at once; run returns without waiting for the job to
		// finish.
		syncJob.setUser(true);
		syncJob.schedule();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(false);
		
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection 
				&& ((IStructuredSelection) selection).size() == 1) {
			Object o = ((IStructuredSelection) selection).getFirstElement();
			if (o instanceof IServer) {
				server_ = (IServer)o;
				if (server_.getServerState() == IServer.STATE_STARTED)
					action.setEnabled(true);
			}
		}
	}
}

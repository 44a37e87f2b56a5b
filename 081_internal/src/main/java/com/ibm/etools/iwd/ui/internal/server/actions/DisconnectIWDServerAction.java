/*
 * Stops the heartbeat that the IWDServerBehaviour keeps for one selected started server.
 * selectionChanged stores the server and enables the action only while it is started; run loads
 * the behaviour adapter and calls stopHeartbeat on it.
 */
package com.ibm.etools.iwd.ui.internal.server.actions;

import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IServer;

public class DisconnectIWDServerAction implements IActionDelegate {
	private IServer server_;

	public void run(IAction action) {
		// A NullProgressMonitor is passed because this call shows no progress to the user.
		IWDServerBehaviour serverBehaviour = (IWDServerBehaviour)server_.loadAdapter(IWDServerBehaviour.class, new NullProgressMonitor());
		serverBehaviour.stopHeartbeat();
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

/*
 * Re-attaches the debugger to a started portal server. selectionChanged stores the first selected
 * IServer and enables the action only for server type ids beginning with
 * "com.ibm.etools.portal.server" that are started and have no debugger attached, or no behaviour
 * loaded yet. run marks the WAS server behaviour as a debug reconnect and then calls start in
 * debug mode.
 */
package com.ibm.etools.portal.server.tools.common.actions;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServerBehaviour;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.server.core.IServer;

public class ReconnectDebugProcessAction extends
		com.ibm.ws.ast.st.common.ui.internal.client.ReconnectDebugProcessAction {

	private IServer server;
		@Override
	public void run(IAction action) {
		if (server == null)
			return;
		// selectionChanged does not check the launch mode, so run re-checks both state and debug
		// mode and does nothing otherwise.
		if (server.getServerState() == IServer.STATE_STARTED && ILaunchManager.DEBUG_MODE.equals(server.getMode())) {
			AbstractWASServerBehaviour serverBehaviour = null;
			serverBehaviour = (AbstractWASServerBehaviour) server.loadAdapter(AbstractWASServerBehaviour.class, null);
			if (serverBehaviour == null)
				return;
			try {
				// The reconnect flag is set before start so the behaviour sees it during that
				// start call.
				serverBehaviour.setIsReconnectDebugProcess(true);
				server.start(ILaunchManager.DEBUG_MODE, new NullProgressMonitor());
			} catch (CoreException e) {
				// ignore
			}
			return;
		}
	}

	@Override  
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection == null) {
			action.setEnabled(false);
			return;
		}
		Object o = ((StructuredSelection) selection).getFirstElement();
		if (!(o instanceof IServer)) {
			action.setEnabled(false);
			return;
		}
		server = (IServer) o;
		if (server != null) {
			// A server type id passes only if it begins with the portal prefix below; any other id
			// disables the action.
			String serverID = server.getServerType().getId();
			// we're only interested in portal servers
			if (serverID == null || !serverID.startsWith("com.ibm.etools.portal.server")) {
				action.setEnabled(false);
				return;
			}
			if (J2EEUtil.isServerStarted(server)) {
				// getAdapter may return null when the behaviour is not loaded yet, in which case
				// the action stays enabled and run later uses loadAdapter instead.
				AbstractWASServerBehaviour behaviour = (AbstractWASServerBehaviour) server
				.getAdapter(AbstractWASServerBehaviour.class);
				// No behaviour yet, so the action stays enabled
				if (behaviour == null) {
					action.setEnabled(true);
				// If debugger already attached, no need to reconnect
				} else if (!behaviour.isDebugAttached()){
					action.setEnabled(true);
				} else {
					action.setEnabled(false);
				}
				return;
			}
		    else {
				action.setEnabled(false);
				return;
		    }
		}
    }
}

/*
 * Lets the user reattach the debugger to a portal server that is already running in debug mode.
 * selectionChanged keeps the selected IServer and enables the action for started portal servers
 * that have no debugger attached. run then flags the server's behaviour for reconnection and
 * issues a debug-mode start.
 */
package com.ibm.etools.portal.server.tools.common.ui.actions;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServerBehaviour;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.server.core.IServer;

public class ReconnectDebugProcessAction extends
		com.ibm.ws.ast.st.common.ui.internal.client.ReconnectDebugProcessAction {
	
	private IServer server;

	public void run(IAction action){
		if (server == null)
			return;
		// Only a server that is started and whose mode is exactly "debug" is acted on; in any
		// other state the method returns without change.
		if (server.getServerState() != IServer.STATE_STARTED
				|| !"debug".equals(server.getMode()))
			return;
		
		AbstractWASServerBehaviour curWasServerBehaviourDelegate = (AbstractWASServerBehaviour) server
				.loadAdapter(AbstractWASServerBehaviour.class, null);
		 
		if (curWasServerBehaviourDelegate == null)
			return;
		
		try {
			// The flag is set before start, so the behaviour already holds it when the debug start
			// request reaches it.
			curWasServerBehaviourDelegate.setIsReconnectDebugProcess(true);
			server.start("debug", new NullProgressMonitor());
		} catch (CoreException e) {
			
		} 
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection == null) {
			action.setEnabled(false);
			return;
		}
		final StructuredSelection sel = (StructuredSelection) selection;
		final Object element = sel.getFirstElement();
		if (!(element instanceof IServer)) {
			action.setEnabled(false);
			return;
		}

		server = (IServer) element;
		String curServerTypeId = server.getServerType().getId();
		// Only server type ids beginning with com.ibm.etools.portal.server qualify; with no
		// behaviour adapter the action is enabled, otherwise only while no debugger is attached.
		if (curServerTypeId != null
				&& curServerTypeId.startsWith("com.ibm.etools.portal.server")) {
			if (J2EEUtil.isServerStarted(server)) {
				AbstractWASServerBehaviour curServerBehaviour = (AbstractWASServerBehaviour) server
						.getAdapter(AbstractWASServerBehaviour.class);
				if (curServerBehaviour == null) {
					action.setEnabled(true);
				} else {
					if (!curServerBehaviour.isDebugAttached()) {
						action.setEnabled(true);
					} else {
						action.setEnabled(false);
					}
				}
			} else {
				action.setEnabled(false);
			}
		} else {
			action.setEnabled(false);
		}
	}
}

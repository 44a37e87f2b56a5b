/*
 * Opens the login page of a started portal server in a browser when the action is run.
 * selectionChanged caches the IWPServer adapter of the selected server, and run reads it.
 */
package com.ibm.etools.portal.server.tools.common.ui.actions;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.ws.ast.st.ui.internal.util.WebBrowserLauncher;

import java.net.URL;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IServer;

/**
 * 
 * Action to launch the Default WebSphere Portal URL in 
 * the Eclipse Web Browser.
 * 
 */
public class OpenPortalAction implements IActionDelegate {

	protected IWPServer server;
	
	public void run(IAction action) {
		// run does nothing when no portal server was selected or when the server reports no login
		// URL.
		if (server == null)
			return;
		URL url = server.getLoginURL();
		if (url == null)
			return;
		
		// The second argument is the server host with ".portalLogin" appended; the login URL is
		// passed as text.
		WebBrowserLauncher.open(46, 
				server.getHost().concat(".portalLogin"), null, null, url.toString());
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

		IServer server2 = (IServer) element;
		server = (IWPServer) server2.loadAdapter(IWPServer.class, null);
		// The action is enabled only when the selection adapts to IWPServer and that server is
		// started.
		if (server != null
                && server.getIServer().getServerState() == IServer.STATE_STARTED) {
			action.setEnabled(true);
			return;
		}

		action.setEnabled(false);
	}


}

/*
 * Opens the login page of the selected portal server in a web browser. selectionChanged loads the
 * IWPServer adapter of the first selected IServer into the server field and enables the action
 * only while that server is started. run then reads the login URL from the same field, so it
 * relies on selectionChanged having run first.
 */
package com.ibm.etools.portal.server.tools.common.actions;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.ws.ast.st.ui.internal.util.WebBrowserLauncher;

import java.net.URL;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IServer;

public class OpenPortalAction implements IActionDelegate {

	protected IWPServer server;

	public void run(IAction action) {
		if ( server == null )
			return;
		//Lance le lien vers le portal
		
		java.net.URL  urlLogin = server.getLoginURL();
		if ( urlLogin == null )
		{
			return;
		}		
		
		// The second argument is the server host with ".portalLogin" appended, for example host
		// "localhost" gives "localhost.portalLogin".
		WebBrowserLauncher.open(46,
								server.getHost().concat(".portalLogin"),
								null,
								null,
								urlLogin.toString() );
		
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if ( selection == null )
        {
            action.setEnabled(false);
            return;
        }
	
		// An empty selection yields a null first element, which fails the instanceof check below
		// and disables the action.
		Object o = ((StructuredSelection) selection).getFirstElement();
        if (!(o instanceof IServer))
        {
            action.setEnabled(false);
            return;
        }
		
        if (o != null)
        	server = (IWPServer)((IServer)o).loadAdapter(IWPServer.class, null);
        // The server field keeps the loaded adapter even when the action ends up disabled because
        // the server is not started.
        if (server == null || server.getIServer().getServerState() != IServer.STATE_STARTED)  
        {
        	action.setEnabled(false);
            return;
        }
        action.setEnabled(true);
	}
}

/*
 * Factory the server editor uses to decide whether the scope action appears and to create it.
 * shouldDisplay adapts the server to WPTestServer, keeps that server's configuration in a field
 * and returns true only for a non-null WASServerConfiguration. createAction builds a new
 * ScopeAction from the editor site and input and does not use the stored configuration.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorSite;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.internal.provisional.ServerEditorActionFactoryDelegate;

public class ScopeActionDelegate extends ServerEditorActionFactoryDelegate {
    protected WASServerConfiguration configuration = null;

    /**
     * Cached across all instances, so the class is looked up by name only on the first call to
     * shouldDisplay.
     */
    static Class wpTestServerClass;
    
	public ScopeActionDelegate() {
		super();
	}
	
	/**
	 * Return true if this action should be displayed.
	 * 
	 * @param server
	 * @return boolean
	 */
	public boolean shouldDisplay(IServer server) {
		if (wpTestServerClass==null) {
			try {
				wpTestServerClass = Class.forName("com.ibm.etools.portal.server.tools.v51.WPTestServer");
			} catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError(e.getMessage());
			}
		}
        WPTestServer wcServer = (WPTestServer) server.getAdapter(wpTestServerClass);
        // The field is overwritten on every call, so it holds the configuration of the last server
        // that was checked.
        configuration = wcServer.getWPServerConfiguration();

        // instanceof is already false for null, so the result depends only on the type test.
        if (configuration != null && configuration instanceof WASServerConfiguration)
            return true;

        return false;
	}

	/**
	 * Return a new action.
	 * 
	 * @param site IEditorSite
	 * @param input IServerEditorPartInput
	 * @return IAction
	 */
	public IAction createAction(IEditorSite site, IServerEditorPartInput input) {
		ScopeAction action = new ScopeAction(site, input);
		return action;
	}
}

/*
 * Toolbar action for the server editor that lets the user pick the default cell, node and server
 * of the edited server's WebSphere configuration. The constructor sets the three scope images and
 * the tooltip. When an editor input is given, it also adapts the server to WPTestServer, keeps
 * that server's configuration, and takes the command manager that ScopeDialog needs for renames.
 * run opens the dialog and copies the chosen names into the configuration unless Cancel was
 * pressed.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorSite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.internal.editor.ServerEditorPartInput;
import org.eclipse.wst.server.ui.internal.editor.ServerResourceCommandManager;

public class ScopeAction extends Action  {
	
	/**
	 * Stays null when the action was built without an input, and run then does nothing.
	 */
	WASServerConfiguration config;
	IEditorSite site;
	IServerWorkingCopy server;
	WPTestServer wasServer;
	
	private ServerResourceCommandManager commandManager;
    /**
     * Shared by all instances, so the class lookup happens once per class loading, and a failed
     * lookup is rethrown as NoClassDefFoundError.
     */
    static Class wpTestServerClass;
	
	public ScopeAction(IEditorSite site, IServerEditorPartInput input) {
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("e_scope"));
		setDisabledImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("d_scope"));
		setHoverImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("c_scope"));	
		
		if (input != null) {
			this.site = site;
			server = input.getServer();
			// the server class is looked up by name and cached
			if (wpTestServerClass==null) {
				try {
					wpTestServerClass = Class.forName("com.ibm.etools.portal.server.tools.v51.WPTestServer");
				} catch (ClassNotFoundException e) {
		            throw new NoClassDefFoundError(e.getMessage());
				}
			}
			wasServer = (WPTestServer) server.getAdapter(wpTestServerClass);
			config = wasServer.getWPServerConfiguration();

			// Cast to the internal editor input type because only it exposes the command manager
			// that the dialog's rename command is executed through.
			commandManager = ((ServerEditorPartInput)input).getServerCommandManager();
		}
		setToolTipText(WebSpherePluginV51.getResourceStr("L-ChangeScope"));	
	}
	
	public void run() {
		if (config != null) {
			ScopeDialog dialog = new ScopeDialog(site.getShell(), config, commandManager);
			dialog.open();
			// After OK, the three getters return whatever the last tree selection set; any of them
			// can be null, and that null is written to the configuration unchanged.
			if (!dialog.wasCancelled()) {
				config.setDefaultCellName(dialog.getCell());
				config.setDefaultNodeName(dialog.getNode());
				config.setDefaultServerName(dialog.getServer());
			}
		}
	}
}

/*
 * Adds the environment page, which edits the server's system properties, to the editor only for
 * server types whose id ends in "local".
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class ServerEnvironmentEditorFactory implements IServerEditorPartFactoryDelegate {
	public ServerEnvironmentEditorFactory() {
		super();
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate#shouldCreatePage(IServer, IServerConfiguration)
	 */
	public boolean shouldCreatePage(IServer server, IServerConfiguration configuration) {
		// The configuration argument is not consulted, and a null server yields false.
		if (server != null && server.getServerType().getId().endsWith("local"))
			return true;
		return false;
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate#createPage()
	 */
	public IEditorPart createPage() {
		return new ServerEnvironmentEditorPage();
	}
}

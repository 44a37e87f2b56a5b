/*
 * Supplies the environment editor page, and offers it only for a WeblogicServer that is local.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.ui.IEditorPart;

public class ServerEnvironmentEditorFactory implements IServerEditorPartFactoryDelegate {
	/**
	 * @see IServerEditorPartFactoryDelegate#shouldDisplay(IServer, IServerConfiguration)
	 */
	public boolean shouldDisplay(IServer server, IServerConfiguration configuration) {
		// The instanceof test runs first, so isLocal is only called on a WeblogicServer. A null
		// server gives false without calling it.
		return server instanceof WeblogicServer && server.isLocal();	
	}

	/**
	 * @see IServerEditorPartFactoryDelegate#createPage()
	 */
	public IEditorPart createPage() {
		return new ServerEnvironmentEditorPage();
	}
}

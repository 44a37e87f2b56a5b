/*
 * Supplies the general server editor page, and offers it for every server that is a
 * WeblogicServer.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.ui.IEditorPart;

public class ServerGeneralEditorFactory implements IServerEditorPartFactoryDelegate {
	/**
	 * @see IServerEditorPartFactoryDelegate#shouldDisplay(IServer, IServerConfiguration)
	 */
	public boolean shouldDisplay(IServer server, IServerConfiguration configuration) {
		// The configuration argument is not consulted. A null server fails the instanceof test and
		// yields false.
		return server instanceof WeblogicServer;	
	}

	/**
	 * @see IServerEditorPartFactoryDelegate#createPage()
	 */
	public IEditorPart createPage() {
		return new ServerGeneralEditorPage();
	}
}

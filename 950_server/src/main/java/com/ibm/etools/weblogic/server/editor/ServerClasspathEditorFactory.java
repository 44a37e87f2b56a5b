/*
 * Supplies the classpath editor page to the server editor, offering it only for servers whose type
 * id ends with "local".
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class ServerClasspathEditorFactory implements IServerEditorPartFactoryDelegate {

	public ServerClasspathEditorFactory() {
		super();
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate#createPage()
	 */
	public IEditorPart createPage() {
		return new ServerClasspathEditorPage();
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate#shouldCreatePage(com.ibm.wtp.server.core.IServer, com.ibm.wtp.server.core.IServerConfiguration)
	 */
	public boolean shouldCreatePage(IServer server, IServerConfiguration configuration) {
		// This is a case-sensitive suffix match on the id string; a server whose getServerType()
		// returned null would throw a NullPointerException here.
		if (server != null && server.getServerType().getId().endsWith("local"))
			return true;
		
		return false;
	}
}

package com.ibm.etools.serverattach.internal.editor;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;
import com.ibm.etools.serverattach.internal.AbstractServer;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;

import org.eclipse.ui.IEditorPart;

/**
 * Factory for server editors.
 */
public class ServerEditorFactory implements IServerEditorPartFactoryDelegate {
	private final static String IBMCopyRight = "(C) Copyright Example Vendor Ltd. 2002, 2003. All rights reserved.";
/**
 * Create a ServerEditorFactory.
 */
public ServerEditorFactory() {
	super();
}

/**
 * Create the server editor page.
 * 
 * @return org.eclipse.ui.IEditorPart
 */
public IEditorPart createPage() {
	// Each call builds a new page, so every editor gets its own widgets, listeners and guard
	// flags.
	return new ServerEditorPage();
}

/**
 * Return true if this factory works with the given server or server
 * configuration, false otherwise.
 * 
 * @param server com.ibm.etools.server.core.model.IServer
 * @param resourceConfig IServerConfiguration
 * @return boolean
 */
public boolean shouldDisplay(IServer server, IServerConfiguration resourceConfig) {
	// Either argument may be null. The page is shown when either the server or the configuration
	// belongs to this plug-in's abstract types.
	return (server != null && server instanceof AbstractServer) ||
		(resourceConfig != null && resourceConfig instanceof AbstractServerConfiguration);
}
}

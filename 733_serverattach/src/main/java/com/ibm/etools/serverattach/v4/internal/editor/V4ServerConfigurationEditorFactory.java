package com.ibm.etools.serverattach.v4.internal.editor;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;
import com.ibm.etools.serverattach.v4.internal.V4ServerConfiguration;

import org.eclipse.ui.IEditorPart;

/**
 * Creates the configuration editor page for v4 server configurations.
 */
public class V4ServerConfigurationEditorFactory implements IServerEditorPartFactoryDelegate {
	private static final String IBMCopyRight = "(C) Copyright Northwind Labs 2002, 2003. All rights reserved.";

	public V4ServerConfigurationEditorFactory() {
		super();
	}

	public IEditorPart createPage() {
		// A new page is created on each call.
		return new V4ServerConfigurationEditorPage();
	}
	
	/**
	 * Shows the page only for a v4 configuration opened without a server.
	 */
	public boolean shouldDisplay(IServer server, IServerConfiguration serverConfiguration) {
		// Returns false when a server is given, so this page appears only for a v4 configuration
		// edited on its own.
		return (server == null && serverConfiguration != null && (serverConfiguration instanceof V4ServerConfiguration));
	}
}

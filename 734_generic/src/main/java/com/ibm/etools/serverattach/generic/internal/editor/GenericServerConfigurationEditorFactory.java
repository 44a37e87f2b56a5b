package com.ibm.etools.serverattach.generic.internal.editor;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;
import com.ibm.etools.serverattach.generic.internal.GenericServerConfiguration;

import org.eclipse.ui.IEditorPart;

/**
 * Creates part controls for the ServerEditor 
 */
public class GenericServerConfigurationEditorFactory implements IServerEditorPartFactoryDelegate {
  private static final String IBMCopyRight = "(C) Copyright Examplesoft 2002, 2003. All rights reserved.";
	public GenericServerConfigurationEditorFactory() {
		super();
	}
	/**
	 * Returns true if the editor part should be displayed (on the server editor).
	 *
	 * @param server server instance
	 * @param configuration configuration resource
	 */
	public boolean shouldDisplay(IServer server, IServerConfiguration configuration) {
		// Shows this page only for a configuration opened without a server, and only when it is a
		// GenericServerConfiguration; a null configuration fails the instanceof test anyway.
		return (server == null && configuration != null && configuration instanceof GenericServerConfiguration);
	}
	/**
	 * Creates a new editor part.  This will only be called if shouldDisplay(...)
	 * returned true. Returns a new part each time this method is called.
	 */
	public IEditorPart createPage() {
		// No caching: every call builds a fresh page, so each editor owns and disposes its own
		// instance.
		return new GenericServerConfigurationEditorPage();
	}
}

package com.ibm.etools.server.ui.editor;

import org.eclipse.ui.IEditorPart;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;

/**
 * Makes a page of the server editor for the servers and configurations it should be shown for.
 */
public interface IServerEditorPartFactoryDelegate {
	public boolean shouldDisplay(IServer server, IServerConfiguration configuration);

	public IEditorPart createPage();
}

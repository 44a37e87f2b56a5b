package com.ibm.etools.server.ui.editor;

import org.eclipse.ui.IEditorInput;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerResource;

/**
 * The input of a server editor page: the server and/or configuration edited, whether each is
 * read-only and the command manager that changes each.
 */
public interface IServerEditorPartInput extends IEditorInput {
	public IServerResource getServerResource();

	public ICommandManager getCommandManager();

	public boolean isReadOnly();

	public IServer getServer();

	public boolean isServerReadOnly();

	public IServerConfiguration getServerConfiguration();

	public ICommandManager getServerConfigurationCommandManager();

	public boolean isServerConfigurationReadOnly();
}

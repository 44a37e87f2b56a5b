/*
 * Base for undoable commands that edit a WeblogicServer: it stores the server for subclasses,
 * reports each command as undoable, and leaves the four command operations abstract.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.etools.weblogic.server.WeblogicServer;

public abstract class ServerCommand implements ICommand {
	protected WeblogicServer server;

	public ServerCommand(WeblogicServer server) {
		this.server = server;
	}
	
	public boolean canUndo() {
		return true;
	}

	public abstract void undo();

	public abstract String getLabel();

	public abstract String getDescription();

	public abstract boolean execute();
}

/*
 * Undoable command that changes the server's username: execute reads the current username into
 * oldUsername, then sets the new one, and undo sets the saved name back.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

public class SetUsernameCommand extends ServerCommand {
	protected String username;
	protected String oldUsername;

	public SetUsernameCommand(WeblogicServer server, String username) {
		super(server);
		this.username = username;
	}

	/**
	 * The read must come before the write. Reversed, the two steps would save the new name and
	 * make undo leave it in place.
	 */
	public boolean execute() {
		oldUsername = super.server.getUsername();
		super.server.setUsername(username);
		return true;
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionSetUsernameDescription");
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionSetUsername");
	}

	public void undo() {
		super.server.setUsername(oldUsername);
	}
}

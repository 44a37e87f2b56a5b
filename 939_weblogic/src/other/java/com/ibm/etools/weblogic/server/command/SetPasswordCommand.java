/*
 * Undoable command that changes the password string stored on the server: execute keeps the
 * current value in oldPassword before setting the new one, and undo restores it.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

public class SetPasswordCommand extends ServerCommand {
	protected String password;
	/**
	 * Set by execute and read by undo; null before execute runs.
	 */
	protected String oldPassword;

	public SetPasswordCommand(WeblogicServer server, String password) {
		super(server);
		this.password = password;
	}

	public boolean execute() {
		oldPassword = super.server.getPassword();
		super.server.setPassword(password);
		return true;
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionSetPasswordDescription");
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionSetPassword");
	}

	public void undo() {
		super.server.setPassword(oldPassword);
	}
}

package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

/**
 * Command to set the username for the server.
 * 
 */
public class SetUsernameCommand extends ServerCommand {
	protected String username;
	protected String oldUsername;

	/**
	 * Create a SetUsernameCommand command.
	 *
	 * @param server a WebLogic server
	 * @param username the new username
	 */
	public SetUsernameCommand(IWeblogicServerWorkingCopy server, String username) {
		super(server);
		this.username = username;
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Capture the current username before overwriting it, so undo can restore it. oldUsername
		// is null until execute has run.
		oldUsername = super.server.getUsername();
		super.server.setUsername(username);
		return true;
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionSetUsernameDescription");
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionSetUsername");
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// Restores the username from the most recent execute.
		super.server.setUsername(oldUsername);
	}
}

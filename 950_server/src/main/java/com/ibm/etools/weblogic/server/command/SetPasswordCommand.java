package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

/**
 * Command to set the password for the server.
 * 
 */
public class SetPasswordCommand extends ServerCommand {
	/**
	 * The new and previous passwords are both held as plain Strings in this command.
	 */
	protected String password;
	protected String oldPassword;

	/**
	 * Create a SetPasswordCommand command.
	 *
	 * @param server a WebLogic server
	 * @param password the new password
	 */
	public SetPasswordCommand(IWeblogicServerWorkingCopy server, String password) {
		super(server);
		this.password = password;
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Keep the previous password so undo can restore it. oldPassword is null until execute has
		// run.
		oldPassword = super.server.getPassword();
		super.server.setPassword(password);
		return true;
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionSetPasswordDescription");
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionSetPassword");
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		super.server.setPassword(oldPassword);
	}
}

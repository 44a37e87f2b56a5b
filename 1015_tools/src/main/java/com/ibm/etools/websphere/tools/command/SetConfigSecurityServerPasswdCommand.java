package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetConfigSecurityServerPasswdCommand extends ConfigurationCommand {

	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The new password for SecurityServer
	protected String securityServerPasswd;
	//The old password for SecurityServer before the change done
	protected String oldSecurityServerPasswd;

	/**
	 * Constructs a new command.
	 * 
	 * Parameters: configuration - ServerConfiguration that user is editing
	 * 			   securityServerPasswd - the password to set to
	 */
	public SetConfigSecurityServerPasswdCommand(
		ServerConfiguration configuration,
		String securityServerPasswd) {
		super(configuration);
		this.securityServerPasswd = securityServerPasswd;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The previous password is held in this command so that undo() can restore it.
		oldSecurityServerPasswd = config.getSecurityServerPasswd();
		config.setSecurityServerPasswd(securityServerPasswd);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigSecurityServerPasswdCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		// Unlike the other setters, the label takes no argument, so the password value never
		// appears in the command label.
		return WebSpherePlugin.getResourceStr("L-SetConfigSecurityServerPasswdCommandLabel");
	}

	/**
	 * Undo the changes done by execute
	 */
	public void undo() {
		// This writes back the password saved by execute(), or null if it never ran.
		config.setSecurityServerPasswd(oldSecurityServerPasswd);
	}

}

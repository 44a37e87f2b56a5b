package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetEnableSessionManagementCommand
	extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The new Session Manage status 
	protected Boolean enableSessionManagement;
	//The old Session Manage Status
	protected Boolean oldEnableSessionManagement;

	/**
	 * Constructs a new command.
	 * 
	 * Parameters: configuration - The server configuration that is being edited by user
	 *             enableSessionManagement - the new session manage status
	 */
	public SetEnableSessionManagementCommand(ServerConfiguration configuration, Boolean enableSessionManagement) {
		super(configuration);
		this.enableSessionManagement = enableSessionManagement;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The old session management setting is saved first so that undo() can restore it.
		oldEnableSessionManagement = config.getIsEnabledSessionManagement();
		config.setIsEnabledSessionManagement(enableSessionManagement);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableSessionManagementDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		// The label has no argument, so enabling and disabling produce the same text.
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableSessionManagementLabel");
	}

	/**
	 * Undo the boolean changes of SessionManagement done by execute()
	 */
	public void undo() {
		// This restores the Boolean captured by execute(), which is null if execute() never ran.
		config.setIsEnabledSessionManagement(oldEnableSessionManagement);
	}

}

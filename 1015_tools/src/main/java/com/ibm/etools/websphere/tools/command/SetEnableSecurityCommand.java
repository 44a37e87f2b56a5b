package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetEnableSecurityCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//Boolean enableSecurity
	protected Boolean enableSecurity;
	//Old enableSecurity Status
	protected Boolean oldEnableSecurity;

	/**
	 * Constructs a new command.
	 * 
	 * Parameters: configuration - the server configuration for the user to edit
	 *             enableSecurity - security status of enabled or disabled
	 */
	public SetEnableSecurityCommand(
		ServerConfiguration configuration,
		Boolean enableSecurity) {
		super(configuration);
		this.enableSecurity = enableSecurity;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The previous security setting is captured so that undo() can reverse this command.
		oldEnableSecurity = config.getIsEnabledSecurity();
		config.setIsEnabledSecurity(enableSecurity);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableSecurityCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		// String.valueOf renders a null Boolean as the text "null" rather than throwing an
		// exception.
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableSecurityCommandLabel",
			String.valueOf(enableSecurity));
	}

	/**
	 * undo to the old EnableSecurity status
	 */
	public void undo() {
		// This restores the setting saved by execute(), or null if it never ran.
		config.setIsEnabledSecurity(oldEnableSecurity);
	}

}

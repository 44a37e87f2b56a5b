package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetEnableAdminClientCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	//Enabled status for Admin Client
	protected boolean isEnabledAdminClient;
	
	//Old Enabled status for AdminClient
	protected boolean oldIsEnabledAdminClient;

	/**
	 * Creates new command to set the admin client Enabled Status
	 * 
	 * Parameters: configuration - configuration for user to edit
	 *             isEnabledAdminClient (true/false)
	 */
	public SetEnableAdminClientCommand(ServerConfiguration configuration, boolean isEnabledAdminClient) {
		super(configuration);
		this.isEnabledAdminClient = isEnabledAdminClient;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The previous enabled state is saved so that undo() can restore it. Because the field is
		// a primitive boolean, it defaults to false if execute() never ran.
		oldIsEnabledAdminClient = config.getIsEnabledAdminClient();
		config.setIsEnabledAdminClient(isEnabledAdminClient);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableAdminClientCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		// The label shows the new state as the text "true" or "false".
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableAdminClientCommandLabel",
			String.valueOf(isEnabledAdminClient));
	}

	/**
	 * Undo the Enable status set by execute()
	 */
	public void undo() {
		// This restores the state captured by execute().
		config.setIsEnabledAdminClient(oldIsEnabledAdminClient);
	}

}

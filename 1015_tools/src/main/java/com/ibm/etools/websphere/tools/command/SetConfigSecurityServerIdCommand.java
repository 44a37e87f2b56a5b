package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetConfigSecurityServerIdCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The new SecurityServerID
	protected String securityServerId;
	//The old SecurityServerID
	protected String oldSecurityServerId;
	
	/**
	 * Constructs a new command.
	 * Parameters: configuration - the ServerConfiguration for the user to edit
	 *             securityServerId - the server id to set to
	 */
	public SetConfigSecurityServerIdCommand(ServerConfiguration configuration, String securityServerId) {
		super(configuration);
		this.securityServerId = securityServerId;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The current id is captured before the change so that undo() can revert it.
		oldSecurityServerId = config.getSecurityServerId();
		config.setSecurityServerId(securityServerId);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigSecurityServerIdCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		String label;
		// A null id yields the label without an argument. Otherwise the id itself appears in the
		// label text.
		if (securityServerId == null)
			label = WebSpherePlugin.getResourceStr("L-SetConfigSecurityServerIdCommandLabel");
		else
			label = WebSpherePlugin.getResourceStr("L-SetConfigSecurityServerIdCommandLabel", securityServerId.toString());
		return label;
	}

	/**
	 * Undo the changes to SecurityServerID done by execute()
	 */
	public void undo() {
		// This restores the id saved by execute(). If execute() never ran, the restored value is
		// null.
		config.setSecurityServerId(oldSecurityServerId);
	}

}

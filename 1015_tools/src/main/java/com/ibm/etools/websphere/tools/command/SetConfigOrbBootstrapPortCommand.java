package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetConfigOrbBootstrapPortCommand extends ConfigurationCommand {

	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The new port number to set for Orb Bootstrap Port
	protected Integer port;
	//The old port for Orb Bootstrap Port
	protected Integer oldPort;

	/**
	 * Creates new command to set the Orb Bootstrap Port
	 * 
	 * Parameters: configuration - The ServerConfiguration for the user to edit
	 *             port - the port (Integer) to set to
	 */
	public SetConfigOrbBootstrapPortCommand(ServerConfiguration configuration, Integer port) {
		super(configuration);
		this.port = port;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The order matters here: read the old bootstrap port, then set the new one. Reversing the
		// two would make undo() a no-op.
		oldPort = config.getOrbBootstrapPort();
		config.setOrbBootstrapPort(port);
		return true;
	}
	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigOrbHostPortCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		String label;
		// A null port selects the argument-free form of the label.
		if (port == null)
			label = WebSpherePlugin.getResourceStr("L-SetConfigOrbHostPortCommandLabel");
		else
			label = WebSpherePlugin.getResourceStr("L-SetConfigOrbHostPortCommandLabel", port.toString());
		return label;
	}

	/**
	 * Undo the port number that was changed by execute()
	 */
	public void undo() {
		// This writes back the value saved by the last execute(), or null if none ran.
		config.setOrbBootstrapPort(oldPort);
	}

}

package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetConfigLsdPortCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The location service daemon port.
	protected Integer port;
	//The old location service daemon port that existed before the command 
	//is executed.
	protected Integer oldPort;

	/**
	 * Constructs a new command.
	 * Parameters: configuration - the ServerConfiguration for user to edit
	 * 			   port - the port (Integer) to set to
	 */
	public SetConfigLsdPortCommand(ServerConfiguration configuration, Integer port) {
		super(configuration);
		this.port = port;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The current value is captured before the new one is written, so undo() can restore it.
		// Calling execute() again overwrites the saved port.
		oldPort = config.getLocationServiceDaemonPort();
		config.setLocationServiceDaemonPort(port);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigLsdHostPortCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		String label;
		// A null port has nothing to format, so the label is fetched without an argument.
		if (port == null)
			label = WebSpherePlugin.getResourceStr("L-SetConfigLsdHostPortCommandLabel");
		else
			label = WebSpherePlugin.getResourceStr("L-SetConfigLsdHostPortCommandLabel", port.toString());
		return label;
	}

	/**
	 * Undo the changes to the LSD port done by execute().
	 */
	public void undo() {
		// If execute() was never called, oldPort is still null and that null is written back.
		config.setLocationServiceDaemonPort(oldPort);
	}

}

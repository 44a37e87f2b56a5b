package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetConfigNamingServicePortCommand extends ConfigurationCommand {

	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The new naming service port
	protected Integer port;
	//The old naming service port
	protected Integer oldPort;

	/**
	 * Constructs a new command to set the naming service port.
	 * 
	 * Parameters: configuration - the configuration for user to edit
	 *             port - the port (Integer) to set to
	 */
	public SetConfigNamingServicePortCommand(ServerConfiguration configuration, Integer port) {
		super(configuration);
		this.port = port;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The old port must be read before the setter runs, or undo() would restore the new value.
		oldPort = config.getNamingServicePort();
		config.setNamingServicePort(port);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigNamingHostPortCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		String label;
		// The label only includes the port when one was given.
		if (port == null)
			label = WebSpherePlugin.getResourceStr("L-SetConfigNamingHostPortCommandLabel");
		else
			label = WebSpherePlugin.getResourceStr("L-SetConfigNamingHostPortCommandLabel", port.toString());
		return label;
	}

	/**
	 * Undo the port number set by execute().
	 */
	public void undo() {
		// This restores whatever execute() captured, which is null if execute() never ran.
		config.setNamingServicePort(oldPort);
	}

}

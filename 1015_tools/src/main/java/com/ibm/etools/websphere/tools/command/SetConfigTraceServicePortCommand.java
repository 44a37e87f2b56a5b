package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */

public class SetConfigTraceServicePortCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The new port number that will be set
	protected Integer port;
	//The old port number before the change done
	protected Integer oldPort;

	/**
	 * Construct a new SetConfigTraceServicePortCommand object
	 * Parameters: configuration - the Server Configuration in the Editor
	 * 			   port - the port (Integer) to set to
	 */
	public SetConfigTraceServicePortCommand(ServerConfiguration configuration, Integer port) {
		super(configuration);
		this.port = port;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The prior trace service port is saved first so that undo() can reverse the change.
		oldPort = config.getTraceServicePort();
		config.setTraceServicePort(port);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigTraceHostPortCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		String label;
		// When the port is null, the label is produced without the port number.
		if (port == null)
			label = WebSpherePlugin.getResourceStr("L-SetConfigTraceHostPortCommandLabel");
		else
			label = WebSpherePlugin.getResourceStr("L-SetConfigTraceHostPortCommandLabel", port.toString());
		return label;
	}

	/**
	 * Undo the port change done by execute()
	 */
	public void undo() {
		// This restores the port captured by the most recent execute(), or null before any run.
		config.setTraceServicePort(oldPort);
	}

}

package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetConfigOltPortCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The new port number to set
	protected Integer port;
	//The old port number
	protected Integer oldPort;

	/**
	 * Construct a new SetConfigOltPortCommand object
	 * Parameters: configuration - the ServerConfiguration for user to edit
	 *             port - the object level trace port (Integer) to set to
	 */
	public SetConfigOltPortCommand(ServerConfiguration configuration, Integer port) {
		super(configuration);
		this.port = port;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The previous trace port is saved first so undo() can put it back. It is replaced on
		// every execute() call.
		oldPort = config.getObjectLevelTracePort();
		config.setObjectLevelTracePort(port);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigOltHostPortCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		String label;
		// With no port, the label key is looked up without a substitution argument.
		if (port == null)
			label = WebSpherePlugin.getResourceStr("L-SetConfigOltHostPortCommandLabel");
		else
			label = WebSpherePlugin.getResourceStr("L-SetConfigOltHostPortCommandLabel", port.toString());
		return label;
	}

	/**
	 * Undo the port change done by execute()
	 */
	public void undo() {
		// Before any execute() call, oldPort is null, and null is what gets restored.
		config.setObjectLevelTracePort(oldPort);
	}

}

package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetConfigurationNameCommand extends ConfigurationCommand {

	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	// The new name
	protected String name;
	// The old name
	protected String oldName;


	/**
	 * The Constructor: it is to initialize the configuration and the name of the config
	 * Parameters: configuration - the ServerConfiguration that is editing
	 * 				name that is set to the configuration
	 */
	public SetConfigurationNameCommand(
		ServerConfiguration configuration,
		String name) {
		super(configuration);
		this.name = name;
	}

	
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The old name is saved first so that undo() can rename the configuration back.
		oldName = config.getName();
		config.setName(name);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigNameCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		// The new name is always passed as the label argument, even when it is null; there is no
		// null branch here.
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigNameCommandLabel",
			name);
	}

	/**
	 * Undo the configuration name set by execute()
	 */
	public void undo() {
		// This restores the name captured by execute().
		config.setName(oldName);
	}

}

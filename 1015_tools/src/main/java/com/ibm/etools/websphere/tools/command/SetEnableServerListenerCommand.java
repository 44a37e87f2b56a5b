package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;

/**
 * Enables the server listener of the configuration.
 * This command cannot be undone.
 */
public class SetEnableServerListenerCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Constructs a new command.
	 * 
	 * Parameters: configuration - the server configuration for the user to edit
	 */
	public SetEnableServerListenerCommand(ServerConfiguration configuration) {
		super(configuration);
	}

	/**
	 * Returns whether this command can be undone.
	 *
	 * @return always false
	 */
	public boolean canUndo() {
		// The server listener is enabled without recording its prior state, so undo() cannot
		// restore it.
		return false;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		config.enabledServerListener();
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		// The description and label are both null, because this command is not presented as an
		// undoable step.
		return null;
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		return null;
	}

	/**
	 * Does nothing; this command cannot be undone.
	 */
	public void undo() {
	}

}

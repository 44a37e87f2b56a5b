package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

/**
 * Initializes the default configuration of the configuration's domain.
 * This command cannot be undone.
 */
public class SetDefaultConfigurationPathsCommand
	extends ConfigurationCommand {

	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";



	/**
	 * Constructor to initialize the configuration
	 * Parameters: configuration - the ServerConfiguration under edit
	 */
	public SetDefaultConfigurationPathsCommand(ServerConfiguration configuration) {
		super(configuration);
	}

	/**
	 * Returns whether this command can be undone.
	 *
	 * @return always false
	 */
	public boolean canUndo() {
		// execute() keeps no prior state, so there is nothing to restore.
		return false;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		Domain domain = config.getDomain();
		// A configuration without a domain is left unchanged, but the command still reports
		// success.
		if (domain != null) {
			WASConfigurationModifier.initDefaultConfig(domain, false);
		}
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		// There is no description, since this command cannot be undone and is not labelled for the
		// user.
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

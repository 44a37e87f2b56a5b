package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetEnableCookiesCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//Boolean enableCookies.
	protected Boolean enableCookies;
	//The old value for enableCookies.
	protected Boolean oldEnableCookies;

	/**
	 * Constructs a new command.
	 * 
	 * Parameters: configuration - the configuration that the user is editing
	 * 			   enableCookies - Boolean that determines whether to enable or not
	 */
	public SetEnableCookiesCommand(ServerConfiguration configuration, Boolean enableCookies) {
		super(configuration);
		this.enableCookies = enableCookies;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The old cookie setting is saved before it is overwritten. Both values are Boolean
		// objects, so either may be null.
		oldEnableCookies = config.getIsEnabledCookies();
		config.setIsEnabledCookies(enableCookies);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableCookiesDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		// The label carries no value, so it reads the same whether cookies are being enabled or
		// disabled.
		return WebSpherePlugin.getResourceStr("L-SetEnableCookiesLabel");
	}

	/**
	 * undo the boolean EnableCookies set by execute()
	 */
	public void undo() {
		// This writes back the saved setting, which is null if execute() never ran.
		config.setIsEnabledCookies(oldEnableCookies);
	}

}

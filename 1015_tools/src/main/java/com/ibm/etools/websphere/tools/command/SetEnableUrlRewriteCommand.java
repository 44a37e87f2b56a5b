package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetEnableUrlRewriteCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The boolean enableUrlRewrite
	protected Boolean enableUrlRewrite;
	//The old enableUrlRewrite
	protected Boolean oldEnableUrlRewrite;

	/**
	 * Constructs a new command.
	 * 
	 * Parameters: configuration - the server configuration that the user is editing
	 * 			   enableUrlRewrite - The boolean to enable URL rewrite
	 */
	public SetEnableUrlRewriteCommand(
		ServerConfiguration configuration,
		Boolean enableUrlRewrite) {
		super(configuration);
		this.enableUrlRewrite = enableUrlRewrite;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The old URL rewrite setting is captured before it is changed, so that undo() can restore
		// it.
		oldEnableUrlRewrite = config.getIsEnabledUrlRewrite();
		config.setIsEnabledUrlRewrite(enableUrlRewrite);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableUrlRewriteDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		// The label is fixed and does not show the new setting.
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableUrlRewriteLabel");
	}

	/**
	 * Undo the URL rewrite change done by execute()
	 */
	public void undo() {
		// This writes back the saved value, which is null if execute() was never called.
		config.setIsEnabledUrlRewrite(oldEnableUrlRewrite);
	}

}

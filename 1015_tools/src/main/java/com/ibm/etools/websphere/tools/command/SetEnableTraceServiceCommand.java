package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetEnableTraceServiceCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	//The boolean enableTraceService
	protected Boolean enableTraceService;
	//The old value of enableTraceService
	protected Boolean oldEnableTraceService;

	/**
	 * Creates a new command.
	 * Parameters: configuration - the server configuration for user to edit
	 * 			   enableTraceService - the boolean indicates the new status
	 * 
	 */
	public SetEnableTraceServiceCommand(
		ServerConfiguration configuration,
		Boolean enableTraceService) {
		super(configuration);
		this.enableTraceService = enableTraceService;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The previous trace service state is kept so that undo() can put it back.
		oldEnableTraceService = config.getIsEnabledTraceService();
		config.setIsEnabledTraceService(enableTraceService);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableTraceServiceDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		// A null value is shown as "false" in the label, though null itself is what execute()
		// writes to the configuration.
		return WebSpherePlugin.getResourceStr(
			"L-SetEnableTraceServiceLabel",
			enableTraceService == null ? new Boolean(false).toString() : enableTraceService.toString());
	}

	/**
	 * Undo the trace service status set by execute()
	 */
	public void undo() {
		// This restores the state saved by execute().
		config.setIsEnabledTraceService(oldEnableTraceService);
	}

}

package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

/**
 * A command to set a configuration BSF enabled.
 */
public class SetConfigurationBSFEnabledCommand extends ConfigurationCommand
{
	protected boolean enabled;
	/**
	 * Captured in execute, so undo is only meaningful after execute has run.
	 */
	protected boolean oldEnabled;

	/**
	 * SetConfigurationBSFEnabledCommand constructor comment.
	 * @param configuration com.ibm.etools.serverattach.internal.AbstractServerConfiguration
	 * @param enabled boolean
	 */
	public SetConfigurationBSFEnabledCommand(AbstractServerConfiguration configuration, boolean enabled) {
		super(configuration);

		this.enabled = enabled;
	}

	/**
	 * Execute this command.
	 * 
	 * @return whether the execution actually did something
	 */
	public boolean execute()  {
		// The previous value is recorded before changing it so undo can restore it.
		oldEnabled = configuration.getBSFEnabled();
		configuration.setBSFEnabled(enabled);
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetBSFEnabledDescription");
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetBSFEnabled");
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		configuration.setBSFEnabled(oldEnabled);
	}
}

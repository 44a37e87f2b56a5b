package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

/**
 * A command to set a configuration name.
 */
public class SetConfigurationNameCommand extends ConfigurationCommand
{
	protected String name;
	/**
	 * Captured in execute, so undo is only meaningful after execute has run.
	 */
	protected String oldName;

	/**
	 * SetConfigurationNameCommand.
	 */
	public SetConfigurationNameCommand(AbstractServerConfiguration configuration, String name) {
		super(configuration);
		
		this.name = name;
	}

	/**
	 * Execute this command.
	 * 
	 * @return whether the execution actually did something
	 */
	public boolean execute()  {
		// The previous name is recorded before changing it so undo can restore it.
		oldName  = configuration.getName();
		configuration.setName(name);
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetNameDescription");
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetName");
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		configuration.setName(oldName);
	}
}

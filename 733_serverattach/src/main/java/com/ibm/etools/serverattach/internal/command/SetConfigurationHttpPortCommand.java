package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

/**
 * A command to set a configuration HTTP port.
 */
public class SetConfigurationHttpPortCommand extends ConfigurationCommand
{
	protected int port;
	/**
	 * Captured in execute, so undo is only meaningful after execute has run.
	 */
	protected int oldPort;

	/**
	 * SetConfigurationHttpPortCommand constructor comment.
	 * @param configuration com.ibm.etools.serverattach.internal.AbstractServerConfiguration
	 * @param port int
	 */
	public SetConfigurationHttpPortCommand(AbstractServerConfiguration configuration, int port) {
		super(configuration);

		this.port = port;
	}

	/**
	 * Execute this command.
	 * 
	 * @return whether the execution actually did something
	 */
	public boolean execute()  {
		// The previous port is recorded before changing it so undo can restore it.
		oldPort = configuration.getHttpPort();
		configuration.setHttpPort(port);
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetHttpPortDescription");
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetHttpPort");
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		configuration.setHttpPort(oldPort);
	}
}

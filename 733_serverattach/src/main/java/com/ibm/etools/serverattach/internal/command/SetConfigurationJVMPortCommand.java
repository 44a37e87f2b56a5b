package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

/**
 * A command to set a configuration JVM port.
 */
public class SetConfigurationJVMPortCommand extends ConfigurationCommand
{
	protected int port;
	/**
	 * Captured in execute, so undo is only meaningful after execute has run.
	 */
	protected int oldPort;

	/**
	 * SetConfigurationJVMPortCommand constructor comment.
	 * @param configuration com.ibm.etools.serverattach.internal.AbstractServerConfiguration
	 * @param port int
	 */
	public SetConfigurationJVMPortCommand(AbstractServerConfiguration configuration, int port) {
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
		oldPort = configuration.getJVMPort();
		configuration.setJVMPort(port);
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetRemotePortDescription");
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetRemotePort");
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		configuration.setJVMPort(oldPort);
	}
}

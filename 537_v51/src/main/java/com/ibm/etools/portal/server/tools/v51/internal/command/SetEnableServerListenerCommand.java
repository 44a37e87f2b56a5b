/*
 * Enables the server listener on a server configuration when executed; the command is built with a
 * null label, and its undo leaves the configuration as it is.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;

/**
 * Command for enabling the server listener.
 */
public class SetEnableServerListenerCommand extends ConfigurationCommand 
{
	public SetEnableServerListenerCommand(WASServerConfiguration config) 
	{
		super(config, null);
	}
	
	public void execute() 
	{
		config.enabledServerListener();
	}

	public void undo() 
	{}
}

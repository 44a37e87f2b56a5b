/*
 * Changes the JMS server direct port of a server configuration as an undoable command; execute
 * remembers the port in effect before setting the new one, and undo restores the remembered port.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

/**
 * Command for setting the JMS server direct port.
 */
public class SetConfigJmsServerDirectPortCommand extends ConfigurationCommand 
{
	protected int port;
	protected int oldPort;
	
	public SetConfigJmsServerDirectPortCommand(WASServerConfiguration config, int port) 
	{
		super(config, WebSpherePluginV51.getResourceStr("L-SetConfigJmsServerDirectPortCommandLabel", new StringBuffer(String.valueOf(port)).toString()));
		this.port = port;
	}

	public void execute() 
	{
		// Capturing the old port before the set is what lets undo reverse it; undo run before
		// execute writes 0, the int field's default.
		oldPort = config.getJmsServerDirectPort();
		config.setJmsServerDirectPort(port);
	}

	public void undo() 
	{
		config.setJmsServerDirectPort(oldPort);
	}
}

/*
 * Sets the DRS client port on a server configuration as an undoable command, keeping the previous
 * port during execute so that undo can put it back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

/**
 * Command for setting the DRS client port.
 */
public class SetConfigDrsClientPortCommand extends ConfigurationCommand 
{
	protected int port;
	protected int oldPort;
	
	public SetConfigDrsClientPortCommand(WASServerConfiguration config, int port) 
	{
		// The label carries the new port as a decimal string, so a port of 9000 is passed to the
		// resource lookup as "9000".
		super(config, WebSpherePluginV51.getResourceStr("L-SetConfigDrsClientPortCommandLabel", new StringBuffer(String.valueOf(port)).toString()));
		this.port = port;
	}

	public void execute() 
	{
		oldPort = config.getDrsClientPort();
		config.setDrsClientPort(port);
	}

	public void undo() 
	{
		config.setDrsClientPort(oldPort);
	}
}

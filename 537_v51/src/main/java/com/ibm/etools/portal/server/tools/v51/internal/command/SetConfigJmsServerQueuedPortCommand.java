/*
 * Sets the JMS server queued port on a server configuration as an undoable command, storing the
 * port it replaces so that undo can reinstate it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

/**
 * Command for setting the JMS server queued port.
 */
public class SetConfigJmsServerQueuedPortCommand extends ConfigurationCommand 
{
	protected int port;
	protected int oldPort;
	
	public SetConfigJmsServerQueuedPortCommand(WASServerConfiguration config, int port) 
	{
		// The new port is turned into its decimal text for the label, for example 9000 becomes
		// "9000", and fixed at construction time.
		super(config, WebSpherePluginV51.getResourceStr("L-SetConfigJmsServerQueuedPortCommandLabel", new StringBuffer(String.valueOf(port)).toString()));
		this.port = port;
	}

	public void execute() 
	{
		// Read first so undo has the prior value; undo before execute would set the port to 0.
		oldPort = config.getJmsServerQueuedPort();
		config.setJmsServerQueuedPort(port);
	}

	public void undo() 
	{
		config.setJmsServerQueuedPort(oldPort);
	}
}

/*
 * Sets the SOAP connector port on a server configuration as an undoable command; execute records
 * the port being replaced and undo puts it back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

/**
 * Command for setting the soap connector port.
 */
public class SetConfigSoapConnectorPortCommand extends ConfigurationCommand 
{
	protected int port;
	protected int oldPort;
	
	public SetConfigSoapConnectorPortCommand(WASServerConfiguration config, int port) 
	{
		// The port is embedded in the label as decimal text, so 9000 becomes "9000", fixed when
		// the command is built.
		super(config, WebSpherePluginV51.getResourceStr("L-SetConfigSoapConnectorPortCommandLabel", new StringBuffer(String.valueOf(port)).toString()));
		this.port = port;
	}

	public void execute() 
	{
		// Reading the old port first is what makes undo possible; undo before execute sets 0.
		oldPort = config.getSoapConnectorPort();
		config.setSoapConnectorPort(port);
	}

	public void undo() 
	{
		config.setSoapConnectorPort(oldPort);
	}
}

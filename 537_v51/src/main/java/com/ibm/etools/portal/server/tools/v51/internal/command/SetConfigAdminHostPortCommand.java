/*
 * Records a new administrative host port on a server configuration as an undoable command: execute
 * saves the port currently set before replacing it, and undo writes that saved value back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the administrative host port.
 */
public class SetConfigAdminHostPortCommand extends ConfigurationCommand 
{
	protected Integer port;
	protected Integer oldPort;
	
	public SetConfigAdminHostPortCommand(WASServerConfiguration config, Integer port) 
	{
		super(config, WebSphereCorePlugin.getResourceStr("L-SetConfigAdminHostPortCommandLabel"));
		this.port = port;
	}
	
	public void execute() 
	{
		// The old value must be read before the set so undo restores it; undo called before any
		// execute writes null, the default of the Integer field.
		oldPort = config.getAdminHostPort();
		config.setAdminHostPort(port);
	}

	public void undo() 
	{
		config.setAdminHostPort(oldPort);
	}
}

/*
 * Changes the ORB bootstrap port of a server configuration as an undoable command; execute stores
 * the previous port and undo restores it, while getLabel builds its text at call time from the
 * requested port.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the ORB bootstrap port.
 */
public class SetConfigOrbBootstrapPortCommand extends ConfigurationCommand 
{
	protected Integer port;
	protected Integer oldPort;
	
	public SetConfigOrbBootstrapPortCommand(WASServerConfiguration config, Integer port) 
	{
		super(config, WebSphereCorePlugin.getResourceStr("L-SetConfigOrbHostPortCommandLabel"));
		this.port = port;
	}
	
	public void execute() 
	{
		// The previous port is captured before the set; undo before execute writes null.
		oldPort = config.getOrbBootstrapPort();
		config.setOrbBootstrapPort(port);
	}

	public String getLabel() 
	{
		String label = null;
		// A null port yields the label text with no argument; otherwise the port's string form is
		// passed, so 9000 gives "9000".
		if (port == null) {
			label = WebSphereCorePlugin.getResourceStr("L-SetConfigOrbHostPortCommandLabel");
		} else {
			label = WebSphereCorePlugin.getResourceStr("L-SetConfigOrbHostPortCommandLabel", port.toString());
		}
		return label;
	}
	
	public void undo() 
	{
		config.setOrbBootstrapPort(oldPort);
	}
}

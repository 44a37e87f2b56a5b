/*
 * Sets the ORB bootstrap host on a server configuration as an undoable command: execute saves the
 * current host and applies the new one, and undo restores the saved host.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the ORB bootstrap host.
 */
public class SetConfigOrbBootstrapHostCommand extends ConfigurationCommand 
{
	protected String host;
	protected String oldHost;
	
	public SetConfigOrbBootstrapHostCommand(WASServerConfiguration config, String curHost) 
	{
		// The label is the plain resource text with no host argument, unlike the commands that
		// embed their new value.
		super(config, WebSphereCorePlugin.getResourceStr("L-SetConfigOrbBootstrapHostCommandLabel"));
		this.host = curHost;
	}
	
	public void execute() 
	{
		oldHost = config.getOrbBootstrapHost();
		config.setOrbBootstrapHost(host);
	}

	public void undo() 
	{
		config.setOrbBootstrapHost(oldHost);
	}
}

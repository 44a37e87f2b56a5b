/*
 * Sets the security server id on a server configuration as an undoable command; execute keeps the
 * id it replaces for undo, and getLabel produces a label that includes the new id when one was
 * given.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the security server id.
 */
public class SetConfigSecurityServerIdCommand extends ConfigurationCommand 
{
	protected String securityServerId;
	protected String oldSecurityServerId;
	
	public SetConfigSecurityServerIdCommand(WASServerConfiguration config, String securityServerId) 
	{
		super(config, WebSphereCorePlugin.getResourceStr("L-SetConfigSecurityServerIdCommandLabel"));
		this.securityServerId = securityServerId;
	}
	
	public void execute() 
	{
		// Saved before the set so undo can restore it; undo before execute writes null.
		oldSecurityServerId = config.getSecurityServerId();
		config.setSecurityServerId(securityServerId);
	}

	public String getLabel() 
	{
		String label= null;
		// The label handed to the constructor carries no id argument; only this method adds it,
		// and only when the id is not null.
		if (securityServerId == null) {
			label = WebSphereCorePlugin.getResourceStr("L-SetConfigSecurityServerIdCommandLabel");
		} else {
			label = WebSphereCorePlugin.getResourceStr("L-SetConfigSecurityServerIdCommandLabel", securityServerId.toString());
		}
		return label;
	}

	public void undo() 
	{
		config.setSecurityServerId(oldSecurityServerId);
	}
}

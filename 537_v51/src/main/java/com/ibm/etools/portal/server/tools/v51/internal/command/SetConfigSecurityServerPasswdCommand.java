/*
 * Sets the password for the security server id on a server configuration as an undoable command,
 * saving the replaced password during execute so that undo can restore it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the security server id password.
 */
public class SetConfigSecurityServerPasswdCommand extends ConfigurationCommand 
{
	protected String securityServerPasswd;
	protected String oldSecurityServerPasswd;
	
	public SetConfigSecurityServerPasswdCommand(WASServerConfiguration config, String securityServerPasswd) 
	{
		// The label has no argument, so neither the new nor the old password appears in it.
		super(config, WebSphereCorePlugin.getResourceStr("L-SetConfigSecurityServerPasswdCommandLabel"));
		this.securityServerPasswd = securityServerPasswd;
	}
	
	public void execute() 
	{
		// The replaced value stays in oldSecurityServerPasswd until undo writes it back; undo
		// before execute writes null.
		oldSecurityServerPasswd = config.getSecurityServerPasswd();
		config.setSecurityServerPasswd(securityServerPasswd);
	}

	public void undo() 
	{
		config.setSecurityServerPasswd(oldSecurityServerPasswd);
	}
}

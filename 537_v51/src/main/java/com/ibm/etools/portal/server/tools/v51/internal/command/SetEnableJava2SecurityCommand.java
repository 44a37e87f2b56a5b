/*
 * Sets the Java 2 security flag on a server configuration as an undoable command; execute records
 * the flag's previous state and undo writes it back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

/**
 * Command for setting the Java 2 security flag.
 */
public class SetEnableJava2SecurityCommand extends ConfigurationCommand 
{
	protected boolean enableSecurity;
	protected boolean oldEnableSecurity;
	
	public SetEnableJava2SecurityCommand(WASServerConfiguration config, boolean curEnableSecurity) 
	{
		// The label embeds the requested state as "true" or "false" when the command is built.
		super(config, WebSpherePluginV51.getResourceStr("L-SetEnableJava2SecurityCommandLabel", String.valueOf(curEnableSecurity)));
		this.enableSecurity = curEnableSecurity;
	}
	
	public void execute() 
	{
		// Reading first lets undo restore the real prior state; undo before execute writes false,
		// the field's default.
		oldEnableSecurity = config.isEnabledJava2Security();
		config.setIsEnabledJava2Security(enableSecurity);
	}

	public void undo() 
	{
		config.setIsEnabledJava2Security(oldEnableSecurity);
	}
}

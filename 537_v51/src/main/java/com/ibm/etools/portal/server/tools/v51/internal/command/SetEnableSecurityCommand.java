/*
 * Sets the security flag on a server configuration as an undoable command, saving the previous
 * state during execute so that undo can reinstate it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the security flag.
 */
public class SetEnableSecurityCommand extends ConfigurationCommand 
{
	protected boolean enableSecurity;
	protected boolean oldEnableSecurity;
	
	public SetEnableSecurityCommand(WASServerConfiguration config, boolean curEnableSecurity) 
	{
		// The requested state is given to the label as "true" or "false".
		super(config, WebSphereCorePlugin.getResourceStr("L-SetEnableSecurityCommandLabel", String.valueOf(curEnableSecurity)));
		this.enableSecurity = curEnableSecurity;
	}
	
	public void execute() 
	{
		// Captured before the set so undo restores the old state; undo before execute sets false.
		oldEnableSecurity = config.isEnabledSecurity();
		config.setIsEnabledSecurity(enableSecurity);
	}

	public void undo() 
	{
		config.setIsEnabledSecurity(oldEnableSecurity);
	}
}

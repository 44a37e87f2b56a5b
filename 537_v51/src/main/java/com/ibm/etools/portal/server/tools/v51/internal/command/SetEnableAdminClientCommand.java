/*
 * Switches the admin client flag of a server configuration as an undoable command, saving the
 * flag's previous state during execute so that undo can restore it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the isEnabledAdminClient flag.
 */
public class SetEnableAdminClientCommand extends ConfigurationCommand 
{
	protected boolean isEnabledAdminClient;
	protected boolean oldIsEnabledAdminClient;
	
	public SetEnableAdminClientCommand(WASServerConfiguration config, boolean curIsEnabledAdminClient) 
	{
		// The flag is passed to the label as the text "true" or "false" via String.valueOf.
		super(config, WebSphereCorePlugin.getResourceStr("L-SetEnableAdminClientCommandLabel", String.valueOf(curIsEnabledAdminClient)));
		this.isEnabledAdminClient = curIsEnabledAdminClient;
	}
	
	public void execute() 
	{
		// Reading the old flag must come before the set; undo before execute sets false, the
		// boolean field's default.
		oldIsEnabledAdminClient = config.getIsEnabledAdminClient();
		config.setIsEnabledAdminClient(isEnabledAdminClient);
	}

	public void undo() 
	{
		config.setIsEnabledAdminClient(oldIsEnabledAdminClient);
	}
}

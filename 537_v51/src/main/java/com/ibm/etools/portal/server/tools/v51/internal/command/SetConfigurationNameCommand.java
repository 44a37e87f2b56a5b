/*
 * Renames a server configuration as an undoable command; execute saves the current name before
 * applying the new one, and undo restores the saved name.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the configuration name.
 */
public class SetConfigurationNameCommand extends ConfigurationCommand 
{
	protected String name;
	protected String oldName;
	
	public SetConfigurationNameCommand(WASServerConfiguration config, String curName) 
	{
		// The new name is passed as the label argument at construction time.
		super(config, WebSphereCorePlugin.getResourceStr("L-SetConfigNameCommandLabel", curName));
		name = curName;
	}
	
	public void execute() 
	{
		oldName = config.getName();
		config.setName(name);
	}

	public void undo() 
	{
		config.setName(oldName);
	}
}

/*
 * Sets the default data source JNDI name on a server configuration as an undoable command: execute
 * records the name it replaces and applies the new one, and undo writes the recorded name back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the default data source JNDI name.
 */
public class SetDefaultDataSourceJndiNameCommand extends ConfigurationCommand 
{
	protected String defaultDataSourceJndiName;
	protected String oldDefaultDataSourceJndiName;
	
	public SetDefaultDataSourceJndiNameCommand(WASServerConfiguration config, String defaultDataSourceJndiName) 
	{
		// The new JNDI name is given as the label argument when the command is constructed.
		super(config, WebSphereCorePlugin.getResourceStr("L-SetDefaultDataSourceJndiNameCommandLabel", defaultDataSourceJndiName));
		this.defaultDataSourceJndiName = defaultDataSourceJndiName;
	}
	
	public void execute() 
	{
		// The previous name is read before the set so undo can restore it; undo before execute
		// writes null.
		oldDefaultDataSourceJndiName = config.getDefaultDataSourceJndiName();
		config.setDefaultDataSourceJndiName(defaultDataSourceJndiName);
	}

	public void undo() 
	{
		config.setDefaultDataSourceJndiName(oldDefaultDataSourceJndiName);
	}
}

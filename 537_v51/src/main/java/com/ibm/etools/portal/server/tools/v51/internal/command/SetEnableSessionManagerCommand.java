/*
 * Turns the session manager on or off in a server configuration as an undoable command; execute
 * keeps the prior state and undo restores it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting enableSessionManager
 */
public class SetEnableSessionManagerCommand extends ConfigurationCommand 
{
	protected boolean enableSessionManager;
	protected boolean oldEnableSessionManager;
	
	public SetEnableSessionManagerCommand(WASServerConfiguration config, boolean curEnableSessionManager) 
	{
		// The label is fixed text with no argument, so it does not show whether the manager is
		// being enabled or disabled.
		super(config, WebSphereCorePlugin.getResourceStr("L-SetEnableSessionManagerLabel"));
		this.enableSessionManager = curEnableSessionManager;
	}
	
	public void execute() 
	{
		// Read before the set so undo reverses the change; undo before execute writes false.
		oldEnableSessionManager = config.isEnabledSessionManager();
		config.setIsEnabledSessionManager(enableSessionManager);
	}

	public void undo() 
	{
		config.setIsEnabledSessionManager(oldEnableSessionManager);
	}
}

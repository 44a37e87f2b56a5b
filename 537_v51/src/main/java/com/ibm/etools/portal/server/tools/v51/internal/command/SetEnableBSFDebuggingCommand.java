/*
 * Turns BSF debugging on or off for a test server instance as an undoable command, keeping the
 * previous setting during execute so that undo can restore it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

/**
 * Set enable BSF debugging command.
 */
public class SetEnableBSFDebuggingCommand extends InstanceCommand 
{
	protected boolean isEnabled;
	protected boolean oldIsEnabled;
	
	public SetEnableBSFDebuggingCommand(WASTestServer server, boolean curIsEnabled) 
	{
		// The label is fixed resource text with no argument.
		super(server, WebSpherePluginV51.getResourceStr("L-SetBSFDebuggingLabel"));
		this.isEnabled = curIsEnabled;
	}
	
	public void execute() 
	{
		// The instance is the server held by the InstanceCommand superclass; undo before execute
		// writes false.
		oldIsEnabled = instance.isBSFDebuggingEnabled();
		instance.setBSFDebuggingEnabled(isEnabled);
	}

	public void undo() 
	{
		instance.setBSFDebuggingEnabled(oldIsEnabled);
	}
}

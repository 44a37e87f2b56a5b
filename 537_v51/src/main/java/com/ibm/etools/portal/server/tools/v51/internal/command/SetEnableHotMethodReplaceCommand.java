/*
 * Turns hot method replacement on or off for a test server instance as an undoable command,
 * remembering the previous setting so that undo can restore it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

/**
 * Set enable hot method replacement command.
 */
public class SetEnableHotMethodReplaceCommand extends InstanceCommand 
{
	protected boolean isEnabled;
	protected boolean oldIsEnabled;
	
	public SetEnableHotMethodReplaceCommand(WASTestServer server, boolean curIsEnabled) 
	{
		// The label comes from the UI plugin's resources and carries no argument.
		super(server, WebSphereUIPlugin.getResourceStr("L-SetHotMethodReplaceDescription"));
		this.isEnabled = curIsEnabled;
	}
	
	public void execute() 
	{
		// Saved before the set; undo before execute writes false.
		oldIsEnabled = instance.isHotMethodReplaceEnabled();
		instance.setIsHotMethodReplaceEnabled(isEnabled);
	}

	public void undo() 
	{
		instance.setIsHotMethodReplaceEnabled(oldIsEnabled);
	}
}

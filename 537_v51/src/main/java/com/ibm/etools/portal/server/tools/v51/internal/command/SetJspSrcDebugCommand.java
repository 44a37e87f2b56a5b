/*
 * Undoable command that turns JSP source debugging on or off for a test server instance; execute
 * records the current setting and undo reinstates it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for changing whether JSP source debugging is enabled
 *
 */
public class SetJspSrcDebugCommand
	extends InstanceCommand
{
	protected boolean jspSrcDebug;
	protected boolean oldJspSrcDebug;

	public SetJspSrcDebugCommand(WASTestServer instance, boolean curJspSrcDebug) {
		super(
				instance,
				WebSphereCorePlugin.getResourceStr("L-SetJspSrcDebugCommandLabel", String.valueOf(curJspSrcDebug))); //$NON-NLS-1$
		this.jspSrcDebug = curJspSrcDebug;
	}

	public void execute() {
		oldJspSrcDebug = instance.getIsEnableJspSrcDebug();
		instance.setIsEnableJspSrcDebug(jspSrcDebug);
	}

	public void undo() {
		instance.setIsEnableJspSrcDebug(oldJspSrcDebug);
	}

}

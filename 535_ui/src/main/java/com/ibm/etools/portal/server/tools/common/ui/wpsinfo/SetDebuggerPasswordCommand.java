/*
 * Swaps the debugger password on a WPSInfo for a new value, keeping the old one for undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetDebuggerPasswordCommand extends ConfigurationCommand {
	protected String debuggerPassword;
	protected String oldDebuggerPassword;

	public SetDebuggerPasswordCommand(WPSInfo wpsInfo, String debuggerPassword) {
		super(wpsInfo, Messages.SetDebuggerPasswordCommand_0);
		this.debuggerPassword = debuggerPassword;
	}

	public void execute() {
		// The old value must be captured before the set call overwrites it.
		oldDebuggerPassword = wpsInfo.getDebuggerPassword();
		wpsInfo.setDebuggerPassword(debuggerPassword);
	}

	public void undo() {
		wpsInfo.setDebuggerPassword(oldDebuggerPassword);
	}
}

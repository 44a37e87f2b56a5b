/*
 * Sets the debugger ID on a WPSInfo and puts back the previous ID on undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetDebuggerIdCommand extends ConfigurationCommand {
	 protected String debuggerId;
	 protected String oldDebuggerId;

	 public SetDebuggerIdCommand(WPSInfo wpsInfo, String debuggerId) {
	  super(wpsInfo, Messages.SetDebuggerIdCommand_0);
	  this.debuggerId = debuggerId;
	 }

	 public void execute() {
	  // Each execute overwrites this, so undo reverts only the latest run.
	  oldDebuggerId = wpsInfo.getDebuggerId();
	  wpsInfo.setDebuggerId(debuggerId);
	 }

	 public void undo() {
	  wpsInfo.setDebuggerId(oldDebuggerId);
	 }
	}

/*
 * Wraps one change of the debugger id on a WPSInfo as an undoable editor command; execute records
 * the prior id before setting the new one, and undo restores it, so the calls must go execute then
 * undo.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.ICommand;

public class SetDebuggerIdCommand implements ICommand {

	protected WPSInfo wpsInfo;

	protected String debuggerId;
	
	protected String oldDebuggerId;
	
	public SetDebuggerIdCommand(
			WPSInfo wpsInfo, String debuggerId) {
		this.wpsInfo = wpsInfo;
		this.debuggerId = debuggerId;
	}
	
	 public boolean canUndo() {
		 return true;
	 }

	 public boolean execute() {
		 oldDebuggerId = wpsInfo.getDebuggerId();
		 wpsInfo.setDebuggerId(debuggerId);
		 return true;
	 }

	 public String getDescription() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetDebuggerIdDescription");
	 }

	 /**
	  * The label resource is formatted with the new id as its argument, so the label names the id
	  * being set.
	  */
	 public String getLabel() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetDebuggerIdCommandLabel",
		 			            debuggerId);
	 }
	 
	 public void undo() {
		 wpsInfo.setDebuggerId(oldDebuggerId);
	 }

}

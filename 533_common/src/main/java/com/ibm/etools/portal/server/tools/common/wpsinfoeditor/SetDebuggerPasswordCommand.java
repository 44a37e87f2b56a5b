/*
 * Wraps one change of the debugger password on a WPSInfo as an undoable editor command. execute
 * copies the current password into oldDebuggerPassword and then sets the new one; undo writes the
 * copy back.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.ICommand;

public class SetDebuggerPasswordCommand implements ICommand {

	protected WPSInfo wpsInfo;

	protected String debuggerPassword;
	
	protected String oldDebuggerPassword;
	
	public SetDebuggerPasswordCommand(
			WPSInfo wpsInfo, String debuggerPassword) {
		this.wpsInfo = wpsInfo;
		this.debuggerPassword = debuggerPassword;
	}
	
	 public boolean canUndo() {
		 return true;
	 }

	 public boolean execute() {
		 oldDebuggerPassword = wpsInfo.getDebuggerPassword();
		 wpsInfo.setDebuggerPassword(debuggerPassword);
		 return true;
	 }
	 
	 public String getDescription() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetDebuggerPasswordCommandDescription");
	 }

	 /**
	  * Unlike the debugger id command, no argument is passed here, so the new password is not
	  * formatted into the label text.
	  */
	 public String getLabel() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetDebuggerPasswordCommandLabel");
	 }
	 
	 public void undo() {
		 wpsInfo.setDebuggerPassword(oldDebuggerPassword);
	 }

}

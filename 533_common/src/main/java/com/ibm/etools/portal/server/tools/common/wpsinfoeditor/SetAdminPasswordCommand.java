/*
 * Wraps one change of the admin password on a WPSInfo as an undoable editor command. execute saves
 * the current value into oldAdminPassword before writing the new one, and undo writes that saved
 * value back, so undo depends on execute having run first.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.server.ui.editor.ICommand;

public class SetAdminPasswordCommand implements ICommand {

	protected WPSInfo wpsInfo;

	protected String adminPassword;
	
	/**
	 * Filled only by execute; it stays null until then.
	 */
	protected String oldAdminPassword;
	
	public SetAdminPasswordCommand(
			WPSInfo wpsInfo, String adminPassword) {
		this.wpsInfo = wpsInfo;
		this.adminPassword = adminPassword;
	}
	
	 public boolean canUndo() {
		 return true;
	 }

	 public boolean execute() {
		 oldAdminPassword = wpsInfo.getAdminPassword();
		 wpsInfo.setAdminPassword(adminPassword);
		 return true;
	 }
	 
	 public String getDescription() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetAdminPasswordCommandDescription");
	 }

	 public String getLabel() {
		 return WPSDebugPlugin
		 	.getResourceStr("L-SetAdminPasswordCommandLabel");
	 }
	 
	 public void undo() {
		 wpsInfo.setAdminPassword(oldAdminPassword);
	 }

}

/*
 * Sets the admin ID on a WPSInfo as an undoable command and restores the earlier ID on undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetAdminIdCommand extends ConfigurationCommand {
	 protected String adminId;
	 protected String oldAdminId;

	 public SetAdminIdCommand(WPSInfo wpsInfo, String adminId) {
	  super(wpsInfo, Messages.SetAdminIdCommand_0);
	  this.adminId = adminId;
	 }

	 public void execute() {
	  // Saved before the write so undo can restore it.
	  oldAdminId = wpsInfo.getAdminId();
	  wpsInfo.setAdminId(adminId);
	 }

	 public void undo() {
	  wpsInfo.setAdminId(oldAdminId);
	 }
	}

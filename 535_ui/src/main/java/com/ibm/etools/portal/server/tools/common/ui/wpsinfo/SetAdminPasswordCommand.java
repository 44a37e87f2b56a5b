/*
 * Replaces the admin password on a WPSInfo as an undoable command, remembering the earlier one.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetAdminPasswordCommand extends ConfigurationCommand {
	 protected String adminPassword;
	 protected String oldAdminPassword;

	 public SetAdminPasswordCommand(WPSInfo wpsInfo, String adminPassword) {
	  super(wpsInfo, Messages.SetAdminPasswordCommand_0);
	  this.adminPassword = adminPassword;
	 }

	 public void execute() {
	  oldAdminPassword = wpsInfo.getAdminPassword();
	  wpsInfo.setAdminPassword(adminPassword);
	 }

	 /**
	  * Only meaningful after execute; called first, it writes null because oldAdminPassword is
	  * still unset.
	  */
	 public void undo() {
	  wpsInfo.setAdminPassword(oldAdminPassword);
	 }
	}

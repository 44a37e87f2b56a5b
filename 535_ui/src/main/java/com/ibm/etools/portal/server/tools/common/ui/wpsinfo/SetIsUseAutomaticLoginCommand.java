/*
 * Turns the automatic-login flag on a WPSInfo on or off as an undoable command.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetIsUseAutomaticLoginCommand extends ConfigurationCommand {
	 protected boolean isUseAutomaticLogin;
	 protected boolean oldIsUseAutomaticLogin;

	 public SetIsUseAutomaticLoginCommand(WPSInfo wpsInfo,
	   boolean isUseAutomaticLogin) {
	  // The label from Messages goes to the superclass; the flag itself is applied only when
	  // execute runs.
	  super(wpsInfo, Messages.SetIsUseAutomaticLoginCommand_0);
	  this.isUseAutomaticLogin = isUseAutomaticLogin;
	 }

	 public void execute() {
	  oldIsUseAutomaticLogin = wpsInfo.getIsUseAutomaticLogin();
	  wpsInfo.setIsUseAutomaticLogin(isUseAutomaticLogin);
	 }

	 public void undo() {
	  wpsInfo.setIsUseAutomaticLogin(oldIsUseAutomaticLogin);
	 }
	}

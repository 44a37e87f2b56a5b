/*
 * Toggles whether base portlets are enabled on a WPSInfo, keeping the earlier setting so undo can
 * restore it.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetIsEnabledBasePortletsCommand extends ConfigurationCommand {
	 protected boolean isEnabledBasePortlets;
	 protected boolean oldIsEnabledBasePortlets;

	 public SetIsEnabledBasePortletsCommand(WPSInfo wpsInfo,
	   boolean isEnabledBasePortlets) {
	  super(wpsInfo, Messages.SetIsEnabledBasePortletsCommand_0);
	  this.isEnabledBasePortlets = isEnabledBasePortlets;
	 }

	 public void execute() {
	  // Captured on each execute, so undo reverts only the most recent execute.
	  oldIsEnabledBasePortlets = wpsInfo.getIsEnabledBasePortlets();
	  wpsInfo.setIsEnabledBasePortlets(isEnabledBasePortlets);
	 }

	 public void undo() {
	  wpsInfo.setIsEnabledBasePortlets(oldIsEnabledBasePortlets);
	 }
	}

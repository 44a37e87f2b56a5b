/*
 * Sets the anonymous-user-access flag on a WPSInfo and reverts it on undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetIsUseAnonymousUserAccessCommand extends ConfigurationCommand {
	 protected boolean isUseAnonymousUserAccess;
	 protected boolean oldIsUseAnonymousUserAccess;

	 public SetIsUseAnonymousUserAccessCommand(WPSInfo wpsInfo,
	   boolean isUseAnonymousUserAccess) {
	  super(wpsInfo, Messages.SetIsUseAnonymousUserAccessCommand_0);
	  this.isUseAnonymousUserAccess = isUseAnonymousUserAccess;
	 }

	 public void execute() {
	  // Read before the setter runs; for example, if the flag was true and the command holds
	  // false, undo later writes true back.
	  oldIsUseAnonymousUserAccess = wpsInfo.getIsUseAnonymousUserAccess();
	  wpsInfo.setIsUseAnonymousUserAccess(isUseAnonymousUserAccess);
	 }

	 public void undo() {
	  wpsInfo.setIsUseAnonymousUserAccess(oldIsUseAnonymousUserAccess);
	 }
	}

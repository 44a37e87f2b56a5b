/*
 * Switches the deploy-portals flag on a WPSInfo on or off as an undoable command.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetIsDeployPortalsCommand extends ConfigurationCommand {
	 protected boolean isDeployPortals;
	 protected boolean oldIsDeployPortals;

	 public SetIsDeployPortalsCommand(WPSInfo wpsInfo, boolean isDeployPortals) {
	  super(wpsInfo, Messages.SetIsDeployPortalsCommand_0);
	  this.isDeployPortals = isDeployPortals;
	 }

	 public void execute() {
	  oldIsDeployPortals = wpsInfo.getIsDeployPortals();
	  wpsInfo.setIsDeployPortals(isDeployPortals);
	 }

	 /**
	  * Restores the flag saved by execute; without a prior execute it writes false, the boolean
	  * field's default.
	  */
	 public void undo() {
	  wpsInfo.setIsDeployPortals(oldIsDeployPortals);
	 }
	}

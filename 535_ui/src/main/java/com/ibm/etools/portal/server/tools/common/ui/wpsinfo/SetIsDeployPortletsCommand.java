/*
 * Sets the deploy-portlets flag on a WPSInfo as an undoable command.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetIsDeployPortletsCommand extends ConfigurationCommand {
	 protected boolean isDeployPortlets;
	 protected boolean oldIsDeployPortlets;

	 public SetIsDeployPortletsCommand(WPSInfo wpsInfo,
	   boolean isDebugDeployPortlets) {
	  super(wpsInfo, Messages.SetIsDeployPortletsCommand_0);
	  // The parameter named isDebugDeployPortlets is the value execute applies as the
	  // deploy-portlets flag.
	  this.isDeployPortlets = isDebugDeployPortlets;
	 }

	 public void execute() {
	  // Saved first so undo can put the flag back.
	  oldIsDeployPortlets = wpsInfo.getIsDeployPortlets();
	  wpsInfo.setIsDeployPortlets(isDeployPortlets);
	 }

	 public void undo() {
	  wpsInfo.setIsDeployPortlets(oldIsDeployPortlets);
	 }
	}

/*
 * Sets the WebSphere-security flag on a WPSInfo and restores the earlier flag on undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetIsUseWebSphereSecurityCommand extends ConfigurationCommand {
	 protected boolean isUseWebSphereSecurity;
	 protected boolean oldIsUseWebSphereSecurity;

	 public SetIsUseWebSphereSecurityCommand(WPSInfo wpsInfo,
	   boolean isUseWebSphereSecurity) {
	  super(wpsInfo, Messages.SetIsUseWebSphereSecurityCommand_0);
	  this.isUseWebSphereSecurity = isUseWebSphereSecurity;
	 }

	 public void execute() {
	  oldIsUseWebSphereSecurity = wpsInfo.getIsUseWebSphereSecurity();
	  wpsInfo.setIsUseWebSphereSecurity(isUseWebSphereSecurity);
	 }

	 public void undo() {
	  // Uses the value saved by the latest execute; before any execute it writes false.
	  wpsInfo.setIsUseWebSphereSecurity(oldIsUseWebSphereSecurity);
	 }
	}

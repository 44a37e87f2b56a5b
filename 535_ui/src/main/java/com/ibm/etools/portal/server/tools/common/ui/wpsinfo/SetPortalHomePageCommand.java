/*
 * Replaces the portal home page value on a WPSInfo as an undoable command.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetPortalHomePageCommand extends ConfigurationCommand {
	 protected String portalHomePage;
	 protected String oldPortalHomePage;

	 public SetPortalHomePageCommand(WPSInfo wpsInfo, String portalHomePage) {
	  super(wpsInfo, Messages.SetPortalHomePageCommand_0);
	  this.portalHomePage = portalHomePage;
	 }

	 public void execute() {
	  // Read before the setter so undo restores the page that was in place when execute ran.
	  oldPortalHomePage = wpsInfo.getPortalHomePage();
	  wpsInfo.setPortalHomePage(portalHomePage);
	 }

	 public void undo() {
	  wpsInfo.setPortalHomePage(oldPortalHomePage);
	 }
	}

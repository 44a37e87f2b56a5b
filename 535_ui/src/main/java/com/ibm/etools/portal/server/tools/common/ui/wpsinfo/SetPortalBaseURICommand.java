/*
 * Sets the portal base URI string on a WPSInfo and reverts it on undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetPortalBaseURICommand extends ConfigurationCommand {
	 protected String portalBaseURI;
	 protected String oldPortalBaseURI;

	 public SetPortalBaseURICommand(WPSInfo wpsInfo, String portalBaseURI) {
	  super(wpsInfo, Messages.SetPortalBaseURICommand_0);
	  this.portalBaseURI = portalBaseURI;
	 }

	 public void execute() {
	  // Each execute refreshes this saved value, so undo reverts only the latest one.
	  oldPortalBaseURI = wpsInfo.getPortalBaseURI();
	  wpsInfo.setPortalBaseURI(portalBaseURI);
	 }

	 public void undo() {
	  wpsInfo.setPortalBaseURI(oldPortalBaseURI);
	 }
	}

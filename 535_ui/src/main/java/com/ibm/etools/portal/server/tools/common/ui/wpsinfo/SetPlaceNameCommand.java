/*
 * Changes the place name stored on a WPSInfo, keeping the prior name for undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetPlaceNameCommand extends ConfigurationCommand {
	 protected String placeName;
	 protected String oldPlaceName;

	 public SetPlaceNameCommand(WPSInfo wpsInfo, String placeName) {
	  super(wpsInfo, Messages.SetPlaceNameCommand_0);
	  this.placeName = placeName;
	 }

	 public void execute() {
	  // Saved before the set so undo can write it back.
	  oldPlaceName = wpsInfo.getPlaceName();
	  wpsInfo.setPlaceName(placeName);
	 }

	 public void undo() {
	  wpsInfo.setPlaceName(oldPlaceName);
	 }
	}

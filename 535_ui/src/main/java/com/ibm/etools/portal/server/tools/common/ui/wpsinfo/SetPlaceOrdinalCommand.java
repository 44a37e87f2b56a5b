/*
 * Sets the place ordinal, held as a String, on a WPSInfo as an undoable command.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetPlaceOrdinalCommand extends ConfigurationCommand {
	 protected String placeOrdinal;
	 protected String oldPlaceOrdinal;

	 public SetPlaceOrdinalCommand(WPSInfo wpsInfo, String placeOrdinal) {
	  super(wpsInfo, Messages.SetPlaceOrdinalCommand_0);
	  this.placeOrdinal = placeOrdinal;
	 }

	 public void execute() {
	  oldPlaceOrdinal = wpsInfo.getPlaceOrdinal();
	  wpsInfo.setPlaceOrdinal(placeOrdinal);
	 }

	 public void undo() {
	  // Restores the ordinal saved by execute; without one it writes null.
	  wpsInfo.setPlaceOrdinal(oldPlaceOrdinal);
	 }
	}

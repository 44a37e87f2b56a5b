/*
 * Undoable command that sets the place ordinal on a WPSInfo, where the ordinal is held as a String
 * rather than a number.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetPlaceOrdinalCommand extends ConfigurationCommand {
    protected String placeOrdinal;
    protected String oldPlaceOrdinal;

    public SetPlaceOrdinalCommand(WPSInfo wpsInfo, String placeOrdinal) {
        super(wpsInfo, Messages.SetPlaceOrdinalCommand_0);
        this.placeOrdinal = placeOrdinal;
    }

    /**
     * Saves the previous ordinal so undo can write it back.
     */
    public void execute() {
        oldPlaceOrdinal = wpsInfo.getPlaceOrdinal();
        wpsInfo.setPlaceOrdinal(placeOrdinal);
    }

    public void undo() {
    		wpsInfo.setPlaceOrdinal(oldPlaceOrdinal);
    }
}

/*
 * Changes the place ordinal string of a WPSInfo as an undoable command: execute records the
 * ordinal it replaces and undo writes it back.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

public class SetPlaceOrdinalCommand extends ConfigurationCommand {

    protected String placeOrdinal;
    /**
     * Null until execute runs; the ordinal is kept as a String and passed through to WPSInfo
     * without parsing or range checks.
     */
    protected String oldPlaceOrdinal;

    public SetPlaceOrdinalCommand(WPSInfo info, String placeOrdinal) {
        super(info);

        this.placeOrdinal = placeOrdinal;
    }

    public boolean execute() {
        oldPlaceOrdinal = wpsInfo.getPlaceOrdinal();
        wpsInfo.setPlaceOrdinal(placeOrdinal);

        return true;
    }

    public String getDescription() {
        return WPSDebugPlugin.getResourceStr("L-SetPlaceOrdinalCommandDescription");
    }

    public String getLabel() {
        return WPSDebugPlugin.getResourceStr("L-SetPlaceOrdinalCommandLabel", placeOrdinal);
    }

    public void undo() {
        wpsInfo.setPlaceOrdinal(oldPlaceOrdinal);
    }
}

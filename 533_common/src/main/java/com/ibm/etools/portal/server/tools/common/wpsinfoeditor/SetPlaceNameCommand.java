/*
 * Renames the place held by a WPSInfo as an undoable command, remembering the old name in execute
 * so undo can restore it.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

public class SetPlaceNameCommand extends ConfigurationCommand {

    protected String placeName;
    protected String oldPlaceName;

    public SetPlaceNameCommand(WPSInfo info, String placeName) {
        super(info);

        this.placeName = placeName;
    }

    public boolean execute() {
        oldPlaceName = wpsInfo.getPlaceName();
        wpsInfo.setPlaceName(placeName);

        return true;
    }

    public String getDescription() {
        return WPSDebugPlugin.getResourceStr("L-SetPlaceNameCommandLabelDescription");
    }

    /**
     * The requested name goes to getResourceStr along with the key, for use in the label text.
     */
    public String getLabel() {
        return WPSDebugPlugin.getResourceStr("L-SetPlaceNameCommandLabel", placeName);
    }

    public void undo() {
        wpsInfo.setPlaceName(oldPlaceName);
    }
}

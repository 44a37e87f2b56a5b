/*
 * Undoable command that sets the place name on a WPSInfo.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetPlaceNameCommand extends ConfigurationCommand {
    protected String placeName;
    protected String oldPlaceName;

    public SetPlaceNameCommand(WPSInfo wpsInfo, String placeName) {
        super(wpsInfo, Messages.SetPlaceNameCommand_0);
        this.placeName = placeName;
    }

    public void execute() {
        oldPlaceName = wpsInfo.getPlaceName();
        wpsInfo.setPlaceName(placeName);
    }

    /**
     * Restores the name read during execute; before execute, the saved name is null.
     */
    public void undo() {
    		wpsInfo.setPlaceName(oldPlaceName);
    }
}

package com.ibm.etools.webpage.template.tiles;

import com.ibm.etools.webedit.extension.override.OverrideActionConstants;

/**
 * Action Contribution Item's id constants are able to access through this interface.
 */
public interface TilesOverrideActionConstants extends OverrideActionConstants {
    /**
     * Contribution item id for the command that creates a content area file.
     */
    public final String OC_TILES_CONTENT_AREA_FILE_CREATION = "command.template.contentAreaFileCreation";	//$NON-NLS-1$
}

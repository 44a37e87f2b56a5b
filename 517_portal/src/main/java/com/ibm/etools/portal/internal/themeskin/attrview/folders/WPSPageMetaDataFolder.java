package com.ibm.etools.portal.internal.themeskin.attrview.folders;

/**
 * Folder of a portal tag that the attributes view shows only for portal projects of a version
 * supporting it (see WPSAttributesViewManager).
 */
public class WPSPageMetaDataFolder extends WPSFolder {
}

package com.ibm.etools.tiles.util;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Util class for Validating whether TilesRelease some tiles specific attributes from a component. 
 */
public class TilesComponentUtil {
    /**
     * Returned by getStrutsVersion when the version string is not one of 1.1, 2.0 or 2.1.
     */
    public static final int VERSION_UNKNOWN = -1;

    /**
     * Check if the given component has Tiles or not.
     * @pre component != null
     * @param component The component to check.
     * @return True if it exists.
     */
    public static boolean isTilesComponent(IVirtualComponent component) {        
        // Assumes getVersion returns non-null; it returns null when facet lookup throws, and then
        // the equals call here throws NullPointerException.
        String tilesVersion = TilesDefinitionUtil.getVersion(component);
        if (tilesVersion.equals("1.1")) {
            return Tiles11ComponentUtil.isTilesComponent(component);
        }
        // Versions other than 1.1, 2.0 and 2.1 count as not Tiles.
        if (tilesVersion.equals("2.0") 
                || tilesVersion.equalsIgnoreCase("2.1")) {
            return Tiles2ComponentUtil.isTilesComponent(component, tilesVersion);
        }
        return false;
    }
    
    public static int getStrutsVersion(IVirtualComponent component, String version) {
        if(version.equals("1.1")) {
            return Tiles11ComponentUtil.getStrutsVersion(component);	
        }
        if(version.equals("2.0") || version.equals("2.1")) {
            return Tiles2ComponentUtil.getTiles2Version(component, version);	
        }
        return VERSION_UNKNOWN;
    }
}

package com.ibm.etools.portal.internal.themeskin.attrview.parts;

import org.eclipse.osgi.util.NLS;

/**
 * Message Class for WPS Attribute View NLS.
 *
 */
public final class Messages extends NLS {
    /**
     * The bundle name must match the properties file path, or the fields below stay unset.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.themeskin.attrview.parts.messages"; //$NON-NLS-1$
    
    /**
     * Each field name must match a key in the bundle; the static block fills them in by name.
     */
    public static String _UI_WPSOpenFilePart_0;  
    public static String _UI_WPSLocalePart_0;  
    public static String _UI_WPSLocalePart_1;    
    public static String _UI_WPSScreenPart_0;
    public static String _UI_WPSScreenPart_1;
    
    private Messages() {
        // Do not instantiate
    }

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}

/*
 * Holds the localized UI strings used by the themeskin utility classes. When the class is first
 * loaded, the static block has NLS.initializeMessages fill each public static String field from
 * the properties bundle named by BUNDLE_NAME, matching field names to keys.
 */
package com.ibm.etools.portal.internal.themeskin.utils;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
    
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.themeskin.utils.messages"; //$NON-NLS-1$

    /**
     * Private, so the class is used only through its static fields.
     */
    private Messages() {
        // Do not instantiate
    }

    
    /**
     * Each field name must match a key in the bundle; the NLS loader assigns the value at class
     * load.
     */
    public static String _UI_FileUtil_0;
    public static String _UI_FileUtil_1;
    public static String _UI_ResourceBundleUtil_1;
    public static String _UI_ResourceBundleUtil_2;
    public static String _UI_ResourceBundleUtil_3;
    public static String _UI_ResourceBundleUtil_4;
    public static String _UI_ResourceBundleUtil_5;
    public static String _UI_ResourceBundleUtil_6;
    public static String _UI_ResourceBundleUtil_7;
    public static String _UI_ResourceBundleUtil_8;
    public static String _UI_ResourceBundleUtil_9;
    public static String _UI_ResourceBundleUtil_0;
    public static String _UI_ResourceBundleUtil_10;
    public static String _UI_ResourceBundleUtil_11;
    public static String _UI_ResourceBundleUtil_12;
    public static String _UI_UrlHomeValues_0;
    public static String _UI_UrlHomeValues_1;
    public static String _UI_UrlCommandValues_0;
    public static String _UI_UrlCommandValues_1;
    public static String _UI_UrlCommandValues_2;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}

/*
 * Holds the mobile theme page's UI strings. The static block has NLS fill each public static field
 * from the bundle key with the same name.
 */
package com.ibm.etools.portal.server.tools.common.nls;

import org.eclipse.osgi.util.NLS;

public final class ServerToolsUI extends NLS {
    
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.nls.servertools_ui"; //$NON-NLS-N$

    private ServerToolsUI(){
        // Do not instantiate.
    }
    
    /**
     * Set from the bundle, not here, so these fields stay non-final.
     */
    public static String _UI_MOBILE_GROUP;
    public static String _UI_MOBILE_THEME;
    public static String _UI__MOBILE_LIST;
    public static String _UI_MOBILE_BUTTON;
    public static String _UI_MOBILE_Message;
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ServerToolsUI.class);
    }
}

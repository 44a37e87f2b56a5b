/*
 * Holds string constants for mobile web pages: meta tag names, a viewport setting and template
 * identifiers.
 */
package com.ibm.etools.webtools.dojo.ui.internal.webpage;

public interface MobileWebPageConstants {
    
    public final static String VIEWPORT               = "viewport";
    /**
     * Sets layout width to the device width and locks zoom at 1, so users cannot pinch-zoom.
     */
    public final static String VIEWPORT_VALUE         = "width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no";
    public final static String APPLE_MOBILE           = "apple-mobile-web-app-capable";
    
    public final static String ADD_ON_LOAD_TEMPLATE   = "com.ibm.etools.webtools.versioned.templates.dojo.addonload";
    public final static String MOBILE_TEMPLATE_ID     = "com.ibm.etools.webtools.dojo.ui.MobileHTMLTemplate";

}

/*
 * Holds the localized UI strings of this plug-in: the static block has NLS fill each public static
 * String field from the bundle named by BUNDLE_NAME when the class loads. The private constructor
 * leaves the class usable only through those fields.
 */
package com.ibm.etools.webpage.tiles.template.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.etools.webpage.tiles.template.internal.nls.messages";

    public static String TilesFragmentCreationPostOperation_Failed_to_create_fragment;

    public static String _UI_WebPageTemplateDataModelProvider_0;

    public static String _UI_WebPageTemplateDataModelProvider_1;

    public static String _UI_NewWebPageTemplateWizardPage_5;
    
    public static String TilesOptionCompositeProvider_Convert_to_tiles0;

    static {
	// initialize resource bundle
	NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}

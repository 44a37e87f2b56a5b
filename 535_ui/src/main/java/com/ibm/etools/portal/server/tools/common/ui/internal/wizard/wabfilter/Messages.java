/*
 * Holds the externalized strings used by the WAB filter wizard and its server page as public
 * static fields. NLS fills each field from the properties bundle whose key matches the field name
 * when the class first loads.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.wabfilter;

import org.eclipse.osgi.util.NLS;

/**
 * This class will load externalized strings from
 * messages.properties file
 */
public final class Messages extends NLS {
    /**
     * Base name of the properties bundle, resolved like a class name, so it must match the package
     * and file name of the messages file.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.ui.internal.wizard.wabfilter.messages"; //$NON-NLS-1$

    public static String _UI_DeployWabFilter_0;
    public static String _UI_DeployWabFilter_1;

    public static String _UI_SelectPortalServerPage_1;
    public static String _UI_SelectPortalServerPage_2;
    public static String _UI_SelectPortalServerPage_3;
	public static String _UI_SelectPortalServerPage_4;
	public static String _UI_SelectPortalServerPage_5;
	
	public static String _UI_SelectPortalServerPage_6;
	
	public static String SelectPortalServerPage_0;
	public static String SelectPortalServerPage_1;
	public static String SelectPortalServerPage_2;
	public static String SelectPortalServerPage_3;
	
    /**
     * No instances are needed because every string is read through the static fields.
     */
    private Messages() {
    }

    static {
        // initializeMessages() method requires an argument of type Class
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

}

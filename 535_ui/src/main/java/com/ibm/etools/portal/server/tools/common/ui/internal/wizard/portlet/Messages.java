/*
 * Holds the localized strings for the portlet deployment wizard. A static initializer has NLS fill
 * each public static field from the messages bundle entry whose key equals the field name.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.portlet;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
    /**
     * Base name of the properties bundle in this package; NLS matches its keys to the field names
     * below, so renaming a field means renaming the key as well.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portal." +
    "server.tools.common.ui.internal.wizard.portlet.messages"; //$NON-NLS-1$

    // ShowPortletsPage messages
    public static String _UI_ShowPortletsPage_1;
    public static String _UI_ShowPortletsPage_2;
    public static String _UI_ShowPortletsPage_3;
    public static String _UI_ShowPortletsPage_4;
    public static String _UI_ShowPortletsPage_5;
    public static String _UI_ShowPortletsPage_6;
    public static String _UI_ShowPortletsPage_7;
    public static String _UI_ShowPortletsPage_8;
    public static String _UI_ShowPortletsPage_9;
    public static String _UI_ShowPortletsPage_10;
    public static String _UI_ShowPortletsPage_13;
    public static String _UI_ShowPortletsPage_14;
    public static String _UI_ShowPortletsPage_15;
    
    // DeployPortletWizard messages
    public static String _UI_DeployPortletWizard_0;
    
    // SelectPortalServerPage messages
    public static String _UI_SelectPortalServerPage_1;
    public static String _UI_SelectPortalServerPage_2;
    public static String _UI_SelectPortalServerPage_3;
    public static String _UI_SelectPortalServerPage_4;
    public static String _UI_SelectPortalServerPage_5;
    public static String _UI_SelectPortalServerPage_6;
    public static String _UI_SelectPortalServerPage_7;
    public static String _UI_SelectPortalServerPage_8;
    public static String _UI_SelectPortalServerPage_9;
    public static String _UI_SelectPortalServerPage_10;

    public static String SelectPortalServerPage_3;
    
    public static String ShowPortletsPage_0;
    public static String SelectPortalServerPage_0;
    public static String SelectPortalServerPage_1;
    public static String SelectPortalServerPage_2;
    public static String SelectPortalServerPage_4;
    public static String SelectPortalServerPage_5;
    public static String SelectPortalServerPage_6;
    public static String ShowPortletsPage_1;
    public static String AvailablePortletsTable_0;
    public static String AvailablePortletsTable_1;

    static {
        // initialize resource bundles
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Only the static fields are used, so no instances are created.
     */
    private Messages() {
    }
}

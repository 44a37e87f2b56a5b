/*
 * Holds wizard titles, descriptions, column headers and button labels, filled by the static
 * initializer from its own properties bundle, separate from the message bundle used by WizardMsg;
 * callers read the fields directly once the class has loaded.
 */
package com.ibm.etools.portal.wab.ui.wizard.nls;

import org.eclipse.osgi.util.NLS;

public class WizardUI extends NLS {
    /**
     * Names a properties base name on the classpath; the NLS loader resolves locale-specific
     * variants of it.
     */
    public static final String BUNDLE_NAME = "com.ibm.etools.portal.wab.ui.wizard.nls.wizard_ui"; //$NON-NLS-1$

    private WizardUI() {
        // Do not instantiate
    }

    /**
     * Like every field here, left non-final and uninitialized so the loader can set it
     * reflectively at class load.
     */
    public static String Filter_Settings;

    public static String Filter;

    public static String Filter_Type;

    public static String Create_Filter;

    public static String WAB_Wizard_Title;

    public static String WAB_Wizard_Page_Title;

    public static String WAB_Wizard_Page_Desc;

    public static String WAB_Filter_Wizard_Page_Title;

    public static String WAB_Filter_Wizard_Page_Desc;

    public static String WAB_Wizard_Filter_Title;

    public static String Selection_Error;

    public static String Error_Msg;

    public static String Error_Msg_Non_WAB;

    // Add/Remove - selection
    public static String Column1_title;

    public static String Column2_title;

    public static String Settings_Page_title;

    public static String Settings_Page_description;

    public static String AddButton;

    public static String DeleteButton;

    static {
        NLS.initializeMessages(BUNDLE_NAME, WizardUI.class);
    }
}

/*
 * Holds filter-related message strings that the static initializer fills from a properties bundle
 * when the class is first loaded.
 */
package com.ibm.etools.portal.wab.ui.wizard.nls;

import org.eclipse.osgi.util.NLS;

public class WizardMsg extends NLS {
    public static final String BUNDLE_NAME = "com.ibm.etools.portal.wab.ui.wizard.nls.wizard_msg"; //$NON-NLS-1$

    private WizardMsg() {
        // Do not instantiate
    }

    public static String Filter_Qualified_Msg;

    public static String Filter_Name_Invalid;

    public static String Filter_Non_Empty;

    public static String Filter_Special_Characters_Error;

    public static String Filter_Special_Characters_Error_Description;

    static {
        // Assigns each field by matching its name to a bundle key, so renaming a field needs the
        // key renamed too.
        NLS.initializeMessages(BUNDLE_NAME, WizardMsg.class);
    }
}

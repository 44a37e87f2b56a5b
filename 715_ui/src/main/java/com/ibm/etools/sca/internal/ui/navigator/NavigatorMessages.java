/*
 * Holds the navigator's localized strings; the static block fills these public static fields by
 * name from the messages bundle when the class is first initialized.
 */
package com.ibm.etools.sca.internal.ui.navigator;

import org.eclipse.osgi.util.NLS;

public class NavigatorMessages extends NLS {
    /**
     * Base name of the properties bundle; each key in it must match one of the field names below.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ui.navigator.messages"; //$NON-NLS-1$

    // View title/headers
    public static String SCA_CONTENT;

    // Common Menu items
    public static String COPY_MENU;
    public static String PASTE_MENU;
    public static String DELETE_MENU;
    public static String OPEN_WITH_MENU;
    public static String NEW_MENU;

    // Job names
    public static String REMOVING_PLACEHOLDER_JOB_NAME;
    
    // Placeholder labels
    public static String LOADING_MODEL_NODE_LABEL;
    
    // Delete dialog messages
    public static String LABEL_CONFIRM_DELETE_DIALOG_TITLE;
    public static String LABEL_CONFIRM_DELETE_COMPONENT;
    public static String LABEL_NO_NAMESPACE;

    static {
        NLS.initializeMessages(BUNDLE_NAME, NavigatorMessages.class);
    }

}

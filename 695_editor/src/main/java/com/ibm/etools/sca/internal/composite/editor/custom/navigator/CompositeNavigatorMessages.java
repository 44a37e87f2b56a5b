/*
 * Holds the localized strings used by the composite navigator dialogs and messages. When the class
 * loads, its static initializer calls NLS.initializeMessages, which fills each public static
 * String field from the properties bundle named by BUNDLE_NAME, matching keys to field names.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.navigator;

import org.eclipse.osgi.util.NLS;

public class CompositeNavigatorMessages extends NLS {
    /**
     * Base name of the properties bundle, resolved through this class's class loader.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.navigator.messages"; //$NON-NLS-1$
    public static String COMPOSITES_NODE;
    public static String LABEL_NO_NAMESPACE;
    public static String LABEL_UNNAMED;
    public static String LABEL_NAME_CONFLICT_DIALOG_TITLE;
    public static String LABEL_ENTER_QNAME;
    public static String LABEL_TARGET_NAMESPACE;
    public static String TOOLTIP_TARGET_NAMESPACE_FOR_COMPOSITE;
    public static String LABEL_NAME;
    public static String TOOLTIP_NAME_FOR_COMPOSITE;
    public static String LABEL_FILENAME;
    public static String LABEL_FORCE_OVERWRITE;
    public static String ERR_BLANK_FIELDS;
    public static String ERR_INVALID_NAME;
    public static String ERR_QNAME_NOT_UNIQUE;
    public static String ERR_FILE_EXISTS;
    public static String LABEL_ERROR_DIALOG_TITLE;
    public static String ERR_DESTINATION_INACCESSIBLE;
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, CompositeNavigatorMessages.class);
    }

}

/*
 * Holds the localized texts for the date-time format dialog as public static fields. The static
 * initializer fills each field from the named bundle through initializeMessages when the class is
 * first loaded.
 */
package com.ibm.etools.logging.parsers.datetime.ui;

import com.ibm.etools.logging.parsers.utilities.NLS;

public class Messages extends NLS {

    private static final String BUNDLE_NAME = "com.ibm.etools.logging.parsers.datetime.ui.messages"; //$NON-NLS-1$

    public static String LBL_PROMPT_OPTION_CAPTION;
    
    public static String BTN_NEVER_PROMPT;    
    public static String BTN_PROMPT_ON_MULTIPLE;
    public static String BTN_ALWAYS_PROMPT;

    public static String DATE_FORMAT_SELECTOR_TITLE;
    public static String DATE_FORMAT_PICKER_PROMPT;
    public static String FILE_PATH_LBL_PREFIX;
    public static String DATE_LBL_PREFIX;
    public static String UNABLE_TO_FORMAT_DATE;
    public static String EXAMPLE_DATE_PREFIX;
    
    
    public static String DONT_PROMPT_AGAIN_FOR_THIS_LOG_FILE;

    // Bind to constants values
    static Class bundleClass;
    static {
        // The class is looked up by name only when bundleClass is null. A ClassNotFoundException
        // is rethrown as NoClassDefFoundError, so the failure surfaces as a class initialization
        // error.
        Class c = bundleClass;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.etools.logging.parsers.datetime.ui.Messages");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            bundleClass = c;
        }
        initializeMessages(BUNDLE_NAME, c);
    }
}

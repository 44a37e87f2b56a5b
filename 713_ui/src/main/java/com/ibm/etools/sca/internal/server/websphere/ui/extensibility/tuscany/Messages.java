/*
 * Holds the localized labels used by the Tuscany JMS editor contributions, loaded through Eclipse
 * NLS.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Base name of the properties bundle; NLS fills each public static String below from the key
     * of the same name when the class is first loaded.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany.messages"; //$NON-NLS-1$

    public static String OS_JMS_DEFAULT;
    public static String OS_JMS_USER_PROP;
    public static String WF_JMS_BYTES;
    public static String WF_JMS_BYTES_XML;
    public static String WF_JMS_DEFAULT;
    public static String WF_JMS_OBJECT;
    public static String WF_JMS_TEXT;
    public static String WF_JMS_TEXT_XML;
    public static String SEND_FORMAT;
    public static String PROPERTY_NAME;
    
    public static String WRAP_SINGLE;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}

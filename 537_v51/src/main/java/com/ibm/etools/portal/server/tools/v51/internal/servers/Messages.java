/*
 * Loads localized strings through Eclipse NLS, binding the bundle named by BUNDLE_NAME to the
 * public static String fields by key when the class is first initialized.
 */
package com.ibm.etools.portal.server.tools.v51.internal.servers;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v51.internal.servers.messages";//$NON-NLS-1$

    public static String PortalServletEngineModel_0;
    public static String PortalServletEngineModel_1;
    
    private Messages() {
        // Do not instantiate
    }

    static Class messagesClass;

    static {
        Class clazz = messagesClass;
        // On first initialization the class is looked up by name and cached, and a lookup failure
        // is rethrown as NoClassDefFoundError.
        if (clazz == null) {
            try {
                clazz = Class.forName("com.ibm.etools.portal.server.tools.v51.internal.servers.Messages");//$NON-NLS-1$
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            messagesClass = clazz;
        }
        NLS.initializeMessages(BUNDLE_NAME, clazz);
    }
}

/*
 * Loads the localised text for the static WPProfileNotFound field from the messages bundle through
 * NLS when the class loads.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
    
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.runtime.core.internal.startup.messages"; //$NON-NLS-1$

    public static String WPProfileNotFound;
    
    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}

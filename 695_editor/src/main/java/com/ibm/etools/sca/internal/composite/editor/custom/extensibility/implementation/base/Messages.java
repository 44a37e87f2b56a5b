/*
 * Binds the localized menu label to a static field, which NLS fills from the messages properties
 * bundle when the class is first initialized.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.messages"; //$NON-NLS-1$

    /**
     * Set by NLS from the bundle key with the same name and used as the submenu label.
     */
    public static String SET_IMPLEMENTATION_LABEL;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}

package com.ibm.etools.portal.server.remote.v51.ui.internal.editor;

import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * This is an NL enabled Messages object to provide NL messages using the NL
 * Enablement infrastructure.
 * </p>
 * 
 */
public final class Messages extends NLS
{

    /** Bundle name */
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.remote.v51.ui.internal.editor.messages"; //$NON-NLS-1$

    /**
     * Initialize messages
     */
    static
    {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class );
    }

    /**
     * Cannot use this messages class without NL strings
     */
    private Messages ()
    {
        // empty constructor
    }

    public static String RFTEditorGeneralPage_0;

}

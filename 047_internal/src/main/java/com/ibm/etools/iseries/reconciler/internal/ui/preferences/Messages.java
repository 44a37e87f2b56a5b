package com.ibm.etools.iseries.reconciler.internal.ui.preferences;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
    /**
     * NLS binds each public static String field below to the key of the same name in this bundle,
     * so renaming a field needs the same change in the properties file.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.iseries.reconciler.internal.ui.preferences.messages"; //$NON-NLS-1$

    // These variables must be declared public so that they can be accessed from outside the package.
    public static String RemoteQSYSProjectsPreferencePage_ShowInRemoteReconciler;
    public static String RemoteQSYSProjectsPreferencePage_ShowInRemoteReconciler_Tooltip;
    

    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    // Private constructor to prevent instance creation.
    private Messages()
    {
    }
}

package com.ibm.etools.performance.optimize.core.internal.rules;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages for the rules.
 */
public class Messages extends NLS {
    // Location of properties for this package
    private static final String BUNDLE_NAME = "com.ibm.etools.performance.optimize.core.internal.rules.messages"; //$NON-NLS-1$

    /**
     * The reason text used when only the workspace is on this drive.
     */
    public static String WorkspaceDrive;
    /**
     * The reason text used for the install drive when it differs from the workspace drive.
     */
    public static String ProductInstallDrive;
    /**
     * The reason text used when the workspace and the install share a drive.
     */
    public static String WorkspaceProductInstallDrive;
    
    /**
     * Not used by FragmentationRule; loaded from the same bundle.
     */
    public static String AntivirusExplanation;
    
    static {
        // load message values from bundle file
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
    
}

package com.ibm.etools.systems.pushtoclient.rdi;

import org.eclipse.osgi.util.NLS;

/**
 * Field names must match keys in the bundle properties file; NLS fills them by name when the class
 * loads.
 */
public final class RDiPushToClientResources extends NLS {

	/**
	 * The bundle to load resources from
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.systems.pushtoclient.rdi.RDiPushToClientResources"; //$NON-NLS-1$

	/**
	 * Nothing can create this
	 */
	private RDiPushToClientResources() {
	}

	/**
	 * Static initializer
	 */
    static {
    	// initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, RDiPushToClientResources.class);
    }

    /**
     * Set by NLS.initializeMessages from the key of the same name.
     */
    public static String WizardPageExportRemoteLocationPathDescription;

}

/*
 * Holds message text for packaging. When the class loads, the static initializer fills each public
 * static String field from the key of the same name in the named properties bundle.
 */
package com.ibm.etools.sca.internal.core.packaging;

import org.eclipse.osgi.util.NLS;

/**
 * Text strings.
 *
 */
public class Messages extends NLS {
	
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.core.packaging.messages"; //$NON-NLS-1$

	static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

	public static String PROJECT_SUCCESSFULLY_EXPORTED;
	public static String SCA_FACET_IS_REQUIRED;
	public static String NO_SCA_CONTRIBUTION;
	public static String SCA_TARGET_FILE_ALREADY_EXISTS_MESSAGE;
}

/*
 * Holds the error texts for SCAPlatform's argument checks; the static initializer has NLS fill
 * each public String field from the messages bundle key that matches the field name.
 */
package com.ibm.etools.sca.internal.core;

import org.eclipse.osgi.util.NLS;

public class SCAPlatformMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.core.messages"; //$NON-NLS-1$

	public static String NULL_PROJECT_NAME;
	
	public static String NULL_PROJECT;
	
	public static String NOT_SCA_PROJECT;

	public static String NULL_EXTENSION_ID;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, SCAPlatformMessages.class);
	}

}

/*
 * Message holder for this plug-in: the static initializer fills each public static String field
 * from the bundle named by BUNDLE_NAME, matching field names to keys.
 */
package com.ibm.etools.sca.internal.java.core;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {	private	static final String	BUNDLE_NAME = "com.ibm.etools.sca.internal.java.core.messages"; //$NON-NLS-1$

	// JavaProjectReferenceCommand messages
	public static String THE_PROJECT_CANNOT_BE_RESOLVED;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}

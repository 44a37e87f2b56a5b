/*
 * Loads localized reflector error texts from the messages bundle into the public static fields
 * when the class initializes.
 */
package com.ibm.etools.sca.internal.java.core.reflection;

import org.eclipse.osgi.util.NLS;

public class ReflectorMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.java.core.reflection.messages"; //$NON-NLS-1$

	public static String ERROR_CANNOT_FIND_JAVA_IMPL_FOR_REFLECTION;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ReflectorMessages.class);
	}

}

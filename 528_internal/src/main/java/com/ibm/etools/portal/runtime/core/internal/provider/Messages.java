/*
 * Holds the translated labels for the portal classpath containers; the static block has Eclipse
 * NLS fill each public String field from the messages bundle entry whose key matches the field
 * name.
 */
package com.ibm.etools.portal.runtime.core.internal.provider;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.runtime.core.internal.provider.messages"; //$NON-NLS-1$
	public static String WPSRuntimeClasspathProvider60_0;
	public static String WPSRuntimeClasspathProvider51_0;
	public static String WPSRuntimeClasspathProvider61_0;
	public static String WPSRuntimeClasspathProvider61_1;
	public static String WPSRuntimeClasspathProvider70_0;
	public static String WPSRuntimeClasspathProvider80_0;
	public static String WPSRuntimeClasspathProvider80_WAS85_0;
	public static String WPSRuntimeClasspathProvider85_0;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Not instantiable; only the static fields are used.
	 */
	private Messages() {
	}
}

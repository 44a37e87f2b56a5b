/*
 * Exposes localized strings: the static block loads the message bundle and fills each public
 * static String field from the key of the same name.
 */
package com.ibm.etools.miniwelcome.nls.internal;

import org.eclipse.osgi.util.NLS;

public class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.miniwelcome.nls.internal.miniwelcome"; //$NON-NLS-1$

	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

	private ResourceHandler() {
	}

	public static String TechQuickstarts;
	public static String AutoOpen;

}

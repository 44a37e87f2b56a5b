package com.ibm.etools.webtools.pagedataview.javabean.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the Java bean page data view (written in: that plug-in is in no part); only the keys callers use.
 */
public final class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.pagedataview.javabean.nls.javabean"; //$NON-NLS-1$

	public static String UI_Unbnd_JB;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

	private ResourceHandler() {
	}
}

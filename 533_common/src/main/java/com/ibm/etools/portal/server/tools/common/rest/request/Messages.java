package com.ibm.etools.portal.server.tools.common.rest.request;

import org.eclipse.osgi.util.NLS;

/**
 * Fills the public static string fields from the messages bundle beside this class when it is
 * first loaded; NLS.initializeMessages matches each field to a bundle key by its name.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.rest.request.messages"; //$NON-NLS-1$

	public static String AbstractRestRequest_0;
	public static String AbstractRestRequest_1;
	public static String AbstractRestRequest_2;
	public static String AbstractRestRequest_3;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

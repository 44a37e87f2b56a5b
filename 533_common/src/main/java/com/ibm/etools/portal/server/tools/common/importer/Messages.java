package com.ibm.etools.portal.server.tools.common.importer;

import org.eclipse.osgi.util.NLS;

/** Texts of this package (bundle com.ibm.etools.portal.server.tools.common.importer.messages). */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.importer.messages"; //$NON-NLS-1$

	public static String _UI_CopyOperation_8;
	public static String _UI_CopyOperation_9;
	public static String _UI_CopyOperation_10;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

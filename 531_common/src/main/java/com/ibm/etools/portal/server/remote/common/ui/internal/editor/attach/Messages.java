/*
 * Supplies the attach InfoEditor's three section titles (even-numbered fields) and three
 * descriptions (odd-numbered fields). During class initialization, NLS fills each InfoEditor_n
 * field from the matching key in this package's messages bundle.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.editor.attach;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.remote.common.ui.internal.editor.attach.messages"; //$NON-NLS-1$

	public static String InfoEditor_0;

	public static String InfoEditor_1;

	public static String InfoEditor_2;

	public static String InfoEditor_3;

	public static String InfoEditor_4;

	public static String InfoEditor_5;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
		// empty private constructor
	}
}

/*
 * Binds RFTEditorGeneralPage_0 through NLS to the matching key in this package's messages
 * properties bundle when the class is initialized.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.editor;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.remote.common.ui.internal.editor.messages"; //$NON-NLS-1$

	public static String RFTEditorGeneralPage_0;

	/**
	 * Constructor
	 */
	private Messages() {
		// Do not instantiate
	}

	/**
	 * Pre-Set message resource bundle
	 */
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}

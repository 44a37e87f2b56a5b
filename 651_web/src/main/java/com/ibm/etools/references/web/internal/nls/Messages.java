package com.ibm.etools.references.web.internal.nls;

import org.eclipse.osgi.util.NLS;

/** The web references' texts, from messages.properties beside this class. */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.references.web.internal.nls.messages"; //$NON-NLS-1$

	public static String UpdateLinksWithContextRoot;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

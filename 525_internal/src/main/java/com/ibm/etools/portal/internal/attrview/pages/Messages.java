package com.ibm.etools.portal.internal.attrview.pages;

import org.eclipse.osgi.util.NLS;

/** Written for the build (in no part): the texts of the attributes view pages (bundle com.ibm.etools.portal.internal.attrview.pages.messages). */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.attrview.pages.messages"; //$NON-NLS-1$

	public static String _UI_NavigationElementPage_0;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

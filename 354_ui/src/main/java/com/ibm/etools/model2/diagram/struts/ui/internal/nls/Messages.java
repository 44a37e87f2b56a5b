package com.ibm.etools.model2.diagram.struts.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Localized strings of the Struts diagram UI, newer (internal) package: the keys its classes read,
 * filled from messages.properties when the class loads.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.struts.ui.internal.nls.messages"; //$NON-NLS-1$

	public static String Action;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}

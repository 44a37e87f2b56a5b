/*
 * Holds localized message strings, which NLS fills from the messages bundle when the class loads.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.implementation;

import org.eclipse.osgi.util.NLS;

public class UIProviderMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.ui.provider.implementation.messages"; //$NON-NLS-1$

	static {
		NLS.initializeMessages(BUNDLE_NAME, UIProviderMessages.class);
	}
	/**
	 * Used both as the add-and-set action's text and as the provider's label.
	 */
	public static String SCAContextMenuProvider_2;
}

/*
 * Holds localized text for this actions package: the static block has NLS load the bundle named by
 * BUNDLE_NAME and fill each public static String field from the key of the same name.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.implementation.actions;

import org.eclipse.osgi.util.NLS;

public class ProviderActionsMessages extends NLS { 
	 private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.ui.provider.implementation.actions.messages"; //$NON-NLS-1$ 
	public static String SCAContextMenuProvider_2;

	static {
		// initialize resource bundle 
		NLS.initializeMessages(BUNDLE_NAME, ProviderActionsMessages.class);
		
		SCAContextMenuProvider_2 = null;
	}

}

/*
 * On first use, NLS fills each public static String field with the bundle text whose key matches
 * the field name.
 */
package com.ibm.etools.rpe.worklight.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.rpe.worklight.internal.nls.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	
	public static String WorklightToolbarContributor_SkinLabel;

	public static String WorklightCssChangeUtil_DesignPaneRefresh;
	
}

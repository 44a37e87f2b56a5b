package com.ibm.etools.portal.internal.attrview.data;

import org.eclipse.osgi.util.NLS;

/** Written for the build (in no part): the texts of the attributes view data (bundle com.ibm.etools.portal.internal.attrview.data.messages). */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.attrview.data.messages"; //$NON-NLS-1$

	public static String _UI_AllowedSkinData_0;
	public static String _UI_AllowedSkinData_1;
	public static String _UI_AllowedPortletsData_0;
	public static String _UI_AllowedPortletsData_1;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

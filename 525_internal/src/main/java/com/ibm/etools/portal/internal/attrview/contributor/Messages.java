package com.ibm.etools.portal.internal.attrview.contributor;

import org.eclipse.osgi.util.NLS;

/** Written for the build (in no part): the texts of the attributes view parts (bundle com.ibm.etools.portal.internal.attrview.contributor.messages). */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.attrview.contributor.messages"; //$NON-NLS-1$

	public static String _UI_ReplaceStaticHtmlFilePart_0;
	public static String _UI_ThemePolicyPart_0;
	public static String _UI_ThemePolicyPart_1;
	public static String _UI_UserAttributesTablePart_0;
	public static String _UI_UserAttributesTablePart_1;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

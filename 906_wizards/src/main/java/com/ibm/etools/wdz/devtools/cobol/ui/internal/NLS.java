package com.ibm.etools.wdz.devtools.cobol.ui.internal;

/**
 * Texts of the COBOL project wizards (messages.properties beside this class).
 */
public class NLS extends org.eclipse.osgi.util.NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.wdz.devtools.cobol.ui.internal.messages"; //$NON-NLS-1$
	public static String Page2Title;
	public static String Page2Description;
	public static String Page2TemplatesLabel;
	public static String Page2TemplatesDescLabel;
	public static String LocationPagePushableLabel;
	static {
		initializeMessages(BUNDLE_NAME, NLS.class);
	}

	private NLS() {
	}
}

package com.ibm.etools.rpe.internal.nls;

import org.eclipse.osgi.util.NLS;

/** Written: texts of the rich page editor (the keys its built callers name; messages.properties beside it). */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.rpe.internal.nls.messages"; //$NON-NLS-1$

	public static String CompatibilityNodeEditContributor_ContentArea;
	public static String SplitPane_Firefox;
	public static String SplitPane_IE;
	public static String SplitPane_Safari;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}

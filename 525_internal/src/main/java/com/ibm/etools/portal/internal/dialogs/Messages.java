package com.ibm.etools.portal.internal.dialogs;

import org.eclipse.osgi.util.NLS;

/** Written for the build (in no part): the package's NLS texts, the keys its built classes read (bundle com.ibm.etools.portal.internal.dialogs.messages). */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.dialogs.messages"; //$NON-NLS-1$

	public static String _UI_UnmatchedTaskListMessageDialog_0;
	public static String _UI_UnmatchedTaskListMessageDialog_1;
	public static String _UI_UnmatchedTaskListMessageDialog_2;
	public static String _UI_UnmatchedTaskListMessageDialog_3;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

package com.ibm.etools.portal.internal.commands;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.commands.messages"; //$NON-NLS-1$

	public static String _UI_ReplaceStaticPageCommand_0;

	public static String _UI_UpdateStaticLayoutCommand_0;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

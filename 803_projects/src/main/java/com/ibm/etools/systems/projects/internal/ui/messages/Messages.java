package com.ibm.etools.systems.projects.internal.ui.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the remote projects' property pages (messages.properties beside this class).
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.systems.projects.internal.ui.messages.messages"; //$NON-NLS-1$

	public static String RemoteFilePropertiesPage_0;
	public static String RemoteFilePropertiesPage_1;
	public static String RemoteFolderPropertiesPage_0;
	public static String RemoteFolderPropertiesPage_1;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

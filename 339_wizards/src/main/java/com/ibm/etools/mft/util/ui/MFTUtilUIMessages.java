package com.ibm.etools.mft.util.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the flow tools' utility UI (the new-artefact wizards' container choice), read from
 * messages.properties beside this class.
 */
public class MFTUtilUIMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.util.ui.messages"; //$NON-NLS-1$

	public static String container;
	public static String applicationOrLibrary;
	public static String isCreatingApp;
	public static String application;
	public static String library;
	public static String mbproject;
	public static String newContainerDialog_title;

	static {
		NLS.initializeMessages(BUNDLE_NAME, MFTUtilUIMessages.class);
	}

	private MFTUtilUIMessages() {
	}
}

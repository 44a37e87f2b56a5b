/*
 * Holds the localized strings for the wizard. The static block has NLS.initializeMessages load the
 * named bundle and assign each public static String field the value of the key with the same name,
 * so a field must be renamed together with its key.
 */
package com.ibm.etools.unix.shdt.basheditor.wizards;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String	BUNDLE_NAME	= "com.ibm.etools.unix.shdt.basheditor.wizards.messages"; //$NON-NLS-1$

	public static String			BashCreationPageChoiceGroup;

	public static String			BashCreationPageChoice;

	public static String			BashCreationWizardTitle;
	public static String			BashCreationPageTitle;
	public static String			BashCreationPageOpenOnComplete;

	public static String			BashCreationPageChoiceNoComment;
	public static String			BashCreationPageChoiceBashComment;
	public static String			BashCreationPageChoiceEnvComment;

	public static String			BashCreationPageTextNoComment;
	public static String			BashCreationPageTextBashComment;
	public static String			BashCreationPageTextEnvComment;
	public static String			BashCreationPageTextShComment;
	public static String			BashCreationPageTextShEnvComment;

	public static String			BashCreationPageCreateFileProgress;

	public static String			BashCreationPageErrorTitle;
	public static String			BashCreationPageErrorCreateFile;
	public static String			BashCreationPageErrorOpenFile;
	public static String			BashCreationPageErrorNoEditor;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {
	}
}

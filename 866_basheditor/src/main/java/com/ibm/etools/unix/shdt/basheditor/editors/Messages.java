/*
 * Holds the editor's translatable menu and label strings. The static block has Eclipse NLS fill
 * each public String field from the messages bundle entry whose key matches the field name.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.unix.shdt.basheditor.editors.messages"; //$NON-NLS-1$

	public static String ManPageMenuOption;
	public static String FindDeclarationMenuOption;
	public static String CutMenuOption;
	public static String CopyMenuOption;
	public static String PasteMenuOption;
	public static String LineText;
	public static String FormatMenuOption;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

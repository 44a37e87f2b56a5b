/*
 * Holds localized strings: when the class loads, NLS fills each public static String field from
 * the bundle entry whose key matches the field's name.
 */
package com.ibm.etools.wcg.ui.model.xjcl.provider;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.wcg.ui.model.xjcl.provider.messages"; //$NON-NLS-1$
	public static String Result;
	public static String Substitution_Property;
	public static String Job_Step;
	public static String Checkpoint;
	public static String Data_Stream;
	public static String Listener;
	public static String Run;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is never instantiated; callers read only the static fields.
	 */
	private Messages() {
	}
}

/*
 * When the class initialises, NLS.initializeMessages fills each public static String field with
 * the same-named key from messages.properties in this package; the private constructor prevents
 * instances.
 */
package com.ibm.etools.sca.internal.composite.editor.custom;

import org.eclipse.osgi.util.NLS;

/** The messages of com.ibm.etools.sca.internal.composite.editor.custom (messages.properties). */
public class CustomMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.messages";//$NON-NLS-1$

	public static String DirtyMessage_0;
	public static String DirtyMessage_1;
	public static String THE_PROJECTS_CANNOT_BE_RESOLVED;
	public static String THE_PROJECT_CANNOT_BE_RESOLVED;
	public static String bind;

	static {
		NLS.initializeMessages(BUNDLE_NAME, CustomMessages.class);
	}

	private CustomMessages() {
	}
}

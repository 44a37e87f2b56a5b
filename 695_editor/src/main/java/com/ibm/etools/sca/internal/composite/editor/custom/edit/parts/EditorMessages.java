/*
 * Holds translatable message strings for the edit parts; the static block fills each public static
 * field from the bundle key with the same name.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.edit.parts;

import org.eclipse.osgi.util.NLS;

public class EditorMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.edit.parts.messages"; //$NON-NLS-1$


	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, EditorMessages.class);
	}

	public static String ServiceEditPart_ConnectinDescription;
	public static String ComponentReferenceEditPart_ConnectionDescription;
	
}

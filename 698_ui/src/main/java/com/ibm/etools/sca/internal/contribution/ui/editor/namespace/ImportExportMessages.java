/*
 * Holds localized UI strings; NLS fills each public static field from the messages bundle entry
 * with the same key when the class loads.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.namespace;

import org.eclipse.osgi.util.NLS;

public class ImportExportMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.contribution.ui.editor.namespace.messages"; //$NON-NLS-1$

	public static String LABEL_IMPORTEXPORT_NAMESPACE;

	public static String LABEL_IMPORT_LOCATION;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ImportExportMessages.class);
	}
}

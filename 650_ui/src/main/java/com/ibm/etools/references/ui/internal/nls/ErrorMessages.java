/*
 * Holds translated error strings: the static block fills each public String field from the
 * ErrorMessages properties bundle, matching entries by field name.
 */
package com.ibm.etools.references.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class ErrorMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.references.ui.internal.nls.ErrorMessages"; //$NON-NLS-1$

	public static String rebuild_index_hint;
	public static String serious_indexer_error;


	public static String FatalErrorDuringRebuild;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ErrorMessages.class);
	}

	private ErrorMessages() {
	}
}

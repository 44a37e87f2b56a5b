/*
 * NLS fills each public static String field below, when the class first loads, with the bundle
 * value whose key has the same name, so a renamed field needs a matching key in the bundle.
 */
package com.ibm.etools.references.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the file buffer tracking, filled from the ErrorMessages bundle.
 */
public class ErrorMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.references.internal.nls.ErrorMessages"; //$NON-NLS-1$

	public static String FileBufferListener_UpdateLinkDatabaseForTextChanges;
	public static String FileBufferListener_positionnotnull;
	public static String FileBufferListener_unexpectederror;
	public static String indexLinksInOpenDocs_job;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ErrorMessages.class);
	}

	/**
	 * Never instantiated; the messages are read through the static fields.
	 */
	private ErrorMessages() {
	}
}

/*
 * Holds the model's user-visible message texts in public static strings. NLS fills them by field
 * name from the bundle named in BUNDLE_NAME, once, when the class loads.
 */
package com.ibm.etools.iseries.app.model;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the IBM i application model (QSYSModelMessages.properties beside this class).
 */
public class QSYSModelMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.iseries.app.model.QSYSModelMessages"; //$NON-NLS-1$

	public static String MSG_ILE_RPG_PGM_VERIFIER_DID_NOT_LOAD_CORRECTLY;
	public static String MSG_ILE_RPG_PGM_VERIFIER_DID_NOT_LOAD_CORRECTLY_DETAILS;
	public static String MSG_UNABLE_TO_GENERATE_ILE_RPG_SRC_INFO;
	public static String MSG_UNABLE_TO_GENERATE_ILE_RPG_SRC_INFO_DETAILS;

	static {
		// This runs before any caller can read a field, so the texts are in place on first use.
		NLS.initializeMessages(BUNDLE_NAME, QSYSModelMessages.class);
	}

	private QSYSModelMessages() {
	}

}

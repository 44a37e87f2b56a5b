package com.ibm.etools.mft.bpm.integration;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable messages of the BPM integration.
 */
public class BPMIntegrationMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.bpm.integration.messages"; //$NON-NLS-1$

	public static String TWXError_ElementNotFound;

	static {
		NLS.initializeMessages(BUNDLE_NAME, BPMIntegrationMessages.class);
	}

	private BPMIntegrationMessages() {
	}
}

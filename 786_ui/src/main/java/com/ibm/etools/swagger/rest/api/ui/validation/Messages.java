/*
 * Loads the validation messages bundle through NLS, which fills each public static String field
 * such as StubValidatorBothFiles from the key of the same name.
 */
package com.ibm.etools.swagger.rest.api.ui.validation;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.swagger.rest.api.ui.validation.messages"; //$NON-NLS-1$

	public static String StubValidatorBothFiles;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

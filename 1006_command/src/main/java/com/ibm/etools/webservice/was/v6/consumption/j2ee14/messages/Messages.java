/*
 * Loads localized message strings into the public static fields by name, from the messages
 * properties file in this package.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the WebSphere v6 J2EE 1.4 emitter launcher.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webservice.was.v6.consumption.j2ee14.messages.messages"; //$NON-NLS-1$

	public static String MSG_ERROR_NO_RUNTIME;
	public static String MSG_ERROR_INVOKE_EMITTER;

	static {
		// Runs once, when the class is first used, and sets each field from the property with the
		// same name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

/*
 * Loads the rule descriptions and message texts from the messages bundle. NLS.initializeMessages
 * fills each public static field from the bundle key of the same name.
 */
package com.ibm.etools.sca.internal.java.core.validation.rules;

import org.eclipse.osgi.util.NLS;

/**
 * Validation error messages.
 *
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.java.core.validation.rules.messages"; //$NON-NLS-1$
	public static String DESC_JAVA_INTERFACE_RESOLVER_RULE;
	public static String DESC_JAVA_IMPL_RESOLVER_RULE;
	public static String DESC_REMOTABLE_RULE;
	public static String MSG_REMOTABLE_RULE;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}

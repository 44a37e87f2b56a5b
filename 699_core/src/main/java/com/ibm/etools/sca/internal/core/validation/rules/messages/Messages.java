/*
 * Exposes localized validation message strings as static fields, which are filled once, when the
 * class loads, from the message bundle named below.
 */
package com.ibm.etools.sca.internal.core.validation.rules.messages;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("javadoc")
public class Messages extends NLS {
	
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.core.validation.rules.messages.messages"; //$NON-NLS-1$
	
	static {
		// Sets each public static String field to the bundle value whose key equals the field's
		// name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	public static String DESC_INCLUDE_RESOLVER_RULE;
	public static String DESC_UNKNOWN_ELEMENT;
	public static String MSG_UNKNOWN_ELEMENT;
	public static String ERR_VALIDATING_RESOURCE;
	public static String MSG_UNRESOLVED_COMPOSITE;
	
}

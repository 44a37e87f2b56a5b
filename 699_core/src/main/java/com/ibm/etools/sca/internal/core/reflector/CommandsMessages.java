/*
 * Holds the localized message strings used by the reflect and refresh code.
 */
package com.ibm.etools.sca.internal.core.reflector;

import org.eclipse.osgi.util.NLS;

public class CommandsMessages extends NLS{
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.core.reflector.messages"; //$NON-NLS-1$
	
	public static String ERROR_REFRESH_COMPONENT_UNKNOWN_COMPONENT;
	public static String ERROR_NO_IMPLEMENTATION_TO_REFLECT;
	public static String INFO_REFRESH_COMPONENT_NOTHING_TO_UPDATE;
	public static String UNABLE_TO_SERIALIZE;
	public static String ERROR_REFLECTION_NOT_SUPPORTED_FOR_THIS_IMPL_TYPE;
	
	static{
		// Runs once when the class loads and fills each public static String field from the bundle
		// key of the same name, so keys and field names must match exactly.
		NLS.initializeMessages(BUNDLE_NAME, CommandsMessages.class);
	}
}

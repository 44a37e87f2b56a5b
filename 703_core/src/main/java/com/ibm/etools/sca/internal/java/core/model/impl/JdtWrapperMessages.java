package com.ibm.etools.sca.internal.java.core.model.impl;

import org.eclipse.osgi.util.NLS;

/**
 * Messages to be used by {@link JdtWrapperResolver}.
 */
public class JdtWrapperMessages extends NLS {

	// For each message string, use the NLS initialization feature.
	static {
		// The static block runs on first use, filling the public fields by name from the messages
		// bundle.
		NLS.initializeMessages("com.ibm.etools.sca.internal.java.core.model.impl.messages", JdtWrapperMessages.class); //$NON-NLS-1$
	}

	/**
	 * Each message is bound with the type name or project as its first argument.
	 */
	public static String	ERR_UNRESOLVED_JAVA_TYPE;
	public static String	WARN_MULTIPLE_RESOLVED_JAVA_TYPES;
	public static String	RESOLVING_TYPE;
	public static String	SEARCHING_PARENT_PROJECT;
	public static String	SEARCHING_REFERENCED_PROJECT;
	public static String 	JAVA_TYPES_FOUND;
	public static String    EXCEPTION_SEARCHING_FOR_TYPE;
	public static String    EXCEPTION_CHECKING_FOR_JAVA_NATURE;

}

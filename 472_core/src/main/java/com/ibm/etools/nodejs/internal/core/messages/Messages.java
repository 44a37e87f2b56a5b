/*
 * Holds externalized strings, filled from the messages bundle when the class first loads.
 */
package com.ibm.etools.nodejs.internal.core.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Message Externalization
 */
public class Messages extends NLS  {
	
	public static String NODEJS_NAME;
	
	static {
		NLS.initializeMessages( "com.ibm.etools.nodejs.internal.core.messages.messages",Messages.class);
	}

}

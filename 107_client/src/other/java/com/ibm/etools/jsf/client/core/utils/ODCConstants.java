/*
 * Shared literals for an empty string, a single space and a newline.
 */
package com.ibm.etools.jsf.client.core.utils;

public interface ODCConstants {
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$
	public static final String BLANK_SPACE = " "; //$NON-NLS-1$
	public static final String ENTER_STRING = "\n"; //$NON-NLS-1$
		
}

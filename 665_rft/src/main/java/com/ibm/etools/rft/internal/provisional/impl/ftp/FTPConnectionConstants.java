/*
 * Shared slash strings and characters for both path separator styles.
 */
package com.ibm.etools.rft.internal.provisional.impl.ftp;

public interface FTPConnectionConstants {
	String copyright = "(c) Copyright IBM Corporation 2001."; 
	
	String FORWARD_SLASH = "/"; //$NON-NLS-1$
	String BACKWARD_SLASH = "\\"; //$NON-NLS-1$
	char FORWARD_SLASH_CHAR = '/';
	char BACKWARD_SLASH_CHAR = '\\';
}

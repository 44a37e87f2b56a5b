package com.ibm.etools.unix.cobol.projects;

/**
 * Identifiers used by the UNIX COBOL user interface.
 */
public interface IUnixCobolConstants {
	
	// the main UnixCobol perspective id
	public static final String PERSPECTIVE_ID = "com.ibm.etools.unix.cobol.perspective"; //$NON-NLS-1$
}

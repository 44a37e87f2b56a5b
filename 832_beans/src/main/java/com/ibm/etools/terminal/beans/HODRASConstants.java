/*
 * Holds integer and string constants for trace output: severity codes, four trace levels, which
 * kind of program produced a trace, default names, and whether storage is on the client or the
 * server.
 */
package com.ibm.etools.terminal.beans;

/********************************************************************
**
** Tool Name: RAS Trace Agent Interface
**
** Source File: HODRASConstants.java
**
** This is viewed at the source level.
** 
**
*********************************************************************
*/

public interface HODRASConstants {
	public static final String Copyright = "Copyright IBM 2004, 2005";

	// Severity
	public static final int RAS_INFORMATION = 1;
	/**
	 * These severity values equal HODPanelBean's WARNING, ERROR and TRACE constants (2, 3 and 4).
	 */
	public static final int RAS_WARNING = 2;
	public static final int RAS_ERROR = 3;
	public static final int RAS_TRACE = 4;

	/**
	 * Trace levels 0 to 3 hold the same values as HODPanelBean's TRACE_NONE through TRACE_MAXIMUM.
	 */
	public static final int RAS_TRACE_LVL0 = 0;
	public static final int RAS_TRACE_LVL1 = 1;
	public static final int RAS_TRACE_LVL2 = 2;
	public static final int RAS_TRACE_LVL3 = 3;

	// Source of trace
	public static final int RAS_APPLICATION = 1;
	public static final int RAS_APPLET = 2;
	public static final int RAS_SERVICES = 3;
	public static final int RAS_APPLET_NO_SERVER = 4;

	// Default values
	public static final String RAS_DEFAULT_USERNAME = "#RAS$USER";
	public static final String RAS_DEFAULT_PASSWORD = "#RAS$PW";
	public static final String RAS_DEFAULT_PRODUCT = "RAS";
	public static final String RAS_DEFAULT_FOLDER = "HOD";
	public static final String RAS_DEFAULT_FILE_EXTENSION = "user";

	// Storage Location
	public static final int CLIENT = 0;
	public static final int SERVER = 1;
}

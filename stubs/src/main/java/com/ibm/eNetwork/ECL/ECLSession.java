// Stand-in for Host On-Demand's emulator session (com.ibm.eNetwork.ECL.ECLSession): only the
// on/off property values that session properties such as TNEnhanced take, and the transport trace
// component that SESSION_TRACE names.
package com.ibm.eNetwork.ECL;

public class ECLSession {

	public static final String SESSION_ON = "true"; //$NON-NLS-1$

	public static final String SESSION_OFF = "false"; //$NON-NLS-1$

	/** The trace component of the session's transport (the SESSION_TRACE property's value is "component=level"). */
	public static final String SESSION_TRACE_TRANSPORT = "TRANSPORT"; //$NON-NLS-1$
}

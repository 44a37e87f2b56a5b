// Stand-in for Host On-Demand's emulator session (com.ibm.eNetwork.ECL.ECLSession): only the
// on/off property values that session properties such as TNEnhanced take.
package com.ibm.eNetwork.ECL;

public class ECLSession {

	public static final String SESSION_ON = "true"; //$NON-NLS-1$

	public static final String SESSION_OFF = "false"; //$NON-NLS-1$
}

// Stand-in for Host On-Demand's emulator session (com.ibm.eNetwork.ECL.ECLSession): only the
// on/off property values that session properties such as TNEnhanced take, and the transport trace
// component that SESSION_TRACE names.
package com.ibm.eNetwork.ECL;

public class ECLSession {

	public static final String SESSION_ON = "true"; //$NON-NLS-1$

	public static final String SESSION_OFF = "false"; //$NON-NLS-1$

	/** The trace component of the session's transport (the SESSION_TRACE property's value is "component=level"). */
	public static final String SESSION_TRACE_TRANSPORT = "TRANSPORT"; //$NON-NLS-1$

	private java.util.Properties properties = new java.util.Properties();

	public ECLSession() { }

	public ECLSession(java.util.Properties properties) { this.properties = properties; }

	public java.util.Properties getProperties() { return properties; }

	/** Connection type as HOD numbers it: 1 = 3270, 2 = 5250, 3 = VT (from the sessionType property). */
	public int GetConnType() {
		try { return Integer.parseInt(properties.getProperty("sessionType", "1")); } catch (NumberFormatException e) { return 1; } //$NON-NLS-1$ //$NON-NLS-2$
	}

	public int GetCodePage() {
		try { return Integer.parseInt(properties.getProperty("codePage", "037")); } catch (NumberFormatException e) { return 37; } //$NON-NLS-1$ //$NON-NLS-2$
	}
}

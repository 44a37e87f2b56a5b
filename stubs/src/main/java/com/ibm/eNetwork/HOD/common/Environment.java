// Stand-in for Host On-Demand's runtime environment (com.ibm.eNetwork.HOD.common.Environment): no
// browser security manager ("" rather than "IE" or "NS"), and messages given by their key (the catalogs
// are not here) with {0}.. / %1.. filled from the arguments.
package com.ibm.eNetwork.HOD.common;

public class Environment extends BaseEnvironment {

	public static Environment createEnvironment() { return new Environment(); }

	public static String getUseSecurityManager() { return ""; } //$NON-NLS-1$

	public String getMessage(String component, String key, String... args) {
		String m = key;
		for (int i = 0; i < args.length; i++) {
			m = m.replace("{" + i + "}", args[i]).replace("%" + (i + 1), args[i]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (m.equals(key)) m = m + " " + args[i]; //$NON-NLS-1$
		}
		return m;
	}

	public String nls(String key) { return key; }

	public String nls(String key, String defaultText) { return defaultText != null ? defaultText : key; }

	public String RASMsg(String id, String text) { return id + ": " + text; } //$NON-NLS-1$

	/** The configured 3270 input area indication (the 3270InputAreaIndication parameter), "None" when unset. */
	public String getInputAreaIndication() {
		String v = getParameter("3270InputAreaIndication"); //$NON-NLS-1$
		return v == null ? "None" : v; //$NON-NLS-1$
	}
}

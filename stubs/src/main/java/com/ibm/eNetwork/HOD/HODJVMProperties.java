// Stand-in for Host On-Demand's JVM properties (com.ibm.eNetwork.HOD.HODJVMProperties): the running
// JVM's major version, vendor and platform (1 Windows, 2 Mac, 4 other).
package com.ibm.eNetwork.HOD;

public class HODJVMProperties {
	public static int getMajorVersion() {
		String v = System.getProperty("java.specification.version", "1.8"); //$NON-NLS-1$ //$NON-NLS-2$
		if (v.startsWith("1.")) v = v.substring(2); //$NON-NLS-1$
		try { return Integer.parseInt(v) + 10; } catch (NumberFormatException e) { return 18; }
	}

	public static String getVendor() { return System.getProperty("java.vendor", ""); } //$NON-NLS-1$ //$NON-NLS-2$

	public static int getPlatform() {
		String os = System.getProperty("os.name", "").toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$
		return os.startsWith("windows") ? 1 : os.startsWith("mac") ? 2 : 4; //$NON-NLS-1$ //$NON-NLS-2$
	}
}

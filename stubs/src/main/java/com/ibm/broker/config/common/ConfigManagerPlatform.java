// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.common, the maker's
// administration library): which kind of platform this JVM runs on, from the os.name system property.
package com.ibm.broker.config.common;

public final class ConfigManagerPlatform {

	private ConfigManagerPlatform() {
	}

	public static boolean isWindowsPlatform() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("windows"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public static boolean isUnixPlatform() {
		return !isWindowsPlatform() && !System.getProperty("os.name", "").toLowerCase().startsWith("z/os"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}

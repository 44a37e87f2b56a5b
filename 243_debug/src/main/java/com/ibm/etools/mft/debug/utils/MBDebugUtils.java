package com.ibm.etools.mft.debug.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Debugger helpers used by the broker runtime views and wizards.
 */
public class MBDebugUtils {

	/**
	 * Returns the canonical (fully qualified) name of the given host, so that "localhost", a short name and an
	 * address of one machine compare equal. A host that cannot be resolved, or an empty name, is returned unchanged.
	 */
	public static String getMachineName(String host) {
		if (host == null || host.trim().length() == 0)
			return host;
		try {
			return InetAddress.getByName(host.trim()).getCanonicalHostName();
		} catch (UnknownHostException e) {
			return host;
		}
	}
}

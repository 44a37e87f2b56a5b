package org.eclipse.jst.j2ee.internal.plugin;

/**
 * Stand-in for the Web Tools J2EE UI plug-in's message lookup (org.eclipse.jst.j2ee.ui, not served for this release).
 * The stand-in carries none of that plug-in's message resources, so a lookup gives the key back (the fallback for
 * a missing key).
 */
public class J2EEUIMessages {
	public static String getResourceString(String key) {
		return key;
	}
}

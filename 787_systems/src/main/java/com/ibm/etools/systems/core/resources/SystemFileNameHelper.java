package com.ibm.etools.systems.core.resources;

/**
 * Makes remote path names usable as local file names: characters a local file name cannot hold
 * are escaped as '#' and their two-digit hexadecimal code ('#' itself too, so an escaped name
 * maps back to one remote name).
 */
public class SystemFileNameHelper {

	private static final String INVALID = "#*?\"<>|"; //$NON-NLS-1$

	private SystemFileNameHelper() {
	}

	/** The path with each character a local file name cannot hold escaped (separators kept). */
	public static String getEscapedPath(String path) {
		StringBuffer escaped = new StringBuffer(path.length());
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (INVALID.indexOf(c) >= 0 || c < ' ') {
				escaped.append('#');
				String hex = Integer.toHexString(c).toUpperCase();
				if (hex.length() < 2)
					escaped.append('0');
				escaped.append(hex);
			} else
				escaped.append(c);
		}
		return escaped.toString();
	}
}

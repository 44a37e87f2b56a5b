/*
 * Linux variant of EouUtil that pads a path so it starts and ends with the file separator.
 */
package com.ibm.etools.mft.eou.util;

import java.io.File;

public final class LinuxEouUtil extends EouUtil {
	
	public String ensureAbsolutePath(String path) {
		// An empty path is returned unchanged; with separator /, "opt/x" becomes "/opt/x/".
		if (path.length() > 0) {
			if (!path.startsWith(File.separator)) {
				path = new StringBuffer()
				.append(File.separator).append(path).toString();
			}
			if (!path.endsWith(File.separator)) {
				path = new StringBuffer()
				.append(path).append(File.separator).toString();
			}
		}
		return path;
	}
}

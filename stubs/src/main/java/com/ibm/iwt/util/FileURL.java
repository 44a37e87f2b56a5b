// Stand-in for the maker's web tooling utilities (com.ibm.iwt.util), which no registry serves: the
// file: URL of a local file system path.
package com.ibm.iwt.util;

import org.eclipse.core.runtime.IPath;

public final class FileURL {
	private FileURL() {
	}

	/** The file: URL (as a string) of the path. */
	public static String getURL(IPath path) {
		return path.toFile().toURI().toString();
	}
}

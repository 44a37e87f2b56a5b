// Stand-in for the maker's linguistic toolkit DLT for Java (com.ibm.dltj), which no registry serves:
// the toolkit's start, from the dictionary location ("<folder>/*.dic") it is to use.
package com.ibm.dltj;

import java.io.File;

public final class DLT {
	private static String dictionaryPath;

	private DLT() {
	}

	public static synchronized boolean isInitialized() {
		return dictionaryPath != null;
	}

	/** @param path the dictionaries' location, a folder or a file pattern in it ("dicts/*.dic") */
	public static synchronized void init(String path) throws DLTException {
		File folder = CapMatrix.folderOf(path);
		if (!folder.isDirectory()) {
			throw new DLTException("No dictionary folder: " + path); //$NON-NLS-1$
		}
		dictionaryPath = path;
	}

	public static synchronized String getDictionaryPath() {
		return dictionaryPath;
	}
}

/*
 * Stand-in for the maker's profile library's com.ibm.vpa.common.util.FileUtils (not served): file name helpers.
 */
package com.ibm.vpa.common.util;

public final class FileUtils {
	private FileUtils() {}

	/** The name after the last '/' or '\\'. */
	public static String getFilenameWithoutPath(String path) {
		if (path == null) return null;
		int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(i + 1);
	}

	/** The extension after the last '.' of the file name (without the dot), or "" when it has none. */
	public static String getFileExtension(String path) {
		String name = getFilenameWithoutPath(path);
		if (name == null) return null;
		int i = name.lastIndexOf('.');
		return i < 0 ? "" : name.substring(i + 1);
	}
}

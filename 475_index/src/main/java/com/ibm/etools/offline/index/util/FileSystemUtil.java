/*
 * Classifies file names by extension against the extension arrays in RDpDefaultProperties, for C,
 * C++, assembler and UPC files. getFileExtension feeds every is* test, the combined isCLikeFile
 * test drives the directory filter, and getCLikeExtensions gathers the four C and C++ arrays into
 * one list.
 */
package com.ibm.etools.offline.index.util;

import com.ibm.etools.offline.index.model.RDpDefaultProperties;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileSystemUtil {

	public static String getFileExtension(String fileName) {
		// Uses the last dot: "lib.tar.gz" gives "gz", "Makefile" and "name." give "", and
		// ".profile" gives "profile". Callers match through List.contains, so matching is
		// case-sensitive.
		int index = fileName.lastIndexOf('.');
		if (index < 0) {
			return "";
		} else if (fileName.length() <= index + 1) {
			return "";
		} else {
			String extension = fileName.substring(index + 1);
			return extension;
		}
	}

	public static boolean isCHeader(String fileName) {
		String extension = getFileExtension(fileName);
		if (Arrays.asList(RDpDefaultProperties.C_HEADER_EXTENSIONS).contains(extension)) {
			return true;
		}
		return false;
	}

	public static boolean isCSource(String fileName) {
		String extension = getFileExtension(fileName);
		if (Arrays.asList(RDpDefaultProperties.C_SOURCE_EXTENSIONS).contains(extension)) {
			return true;
		}
		return false;
	}

	public static boolean isCXXHeader(String fileName) {
		String extension = getFileExtension(fileName);
		// A name without an extension is matched whole against a separate list of extensionless
		// C++ headers instead of against the extension list.
		if (extension.length() > 0) {
			if (Arrays.asList(RDpDefaultProperties.CXX_HEADER_EXTENSIONS).contains(extension)) {
				return true;
			}
		} else {
			if (Arrays.asList(RDpDefaultProperties.CXX_HEADERS_WITHOUT_EXTENSTIONS).contains(fileName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isCXXSource(String fileName) {
		String extension = getFileExtension(fileName);
		if (Arrays.asList(RDpDefaultProperties.CXX_SOURCE_EXTENSIONS).contains(extension)) {
			return true;
		}
		return false;
	}

	public static boolean isHeaderFile(String fileName) {
		if (isCHeader(fileName) || isCXXHeader(fileName)) {
			return true;
		}
		return false;
	}

	public static boolean isCLikeFile(String fileName) {
		if (isCHeader(fileName) || isCSource(fileName) || isCXXHeader(fileName) || isCXXSource(fileName)) {
			return true;
		}
		return false;
	}

	public static FileFilter getCLikeFileFilter() {
		FileFilter filter = new FileFilter() {
			public boolean accept(File pathname) {
				// Directories are accepted so that a caller walking the tree with this filter can
				// descend into them. Files pass only when isCLikeFile accepts their name.
				if (pathname.isDirectory() || isCLikeFile(pathname.getName())) {
					return true;
				}
				return false;
			}
		};
		return filter;
	}

	public static String removeFileExtension(String str) {
		// Unlike getFileExtension, this cuts at the first dot, so "lib.tar.gz" gives "lib". A name
		// starting with a dot, such as ".profile", gives an empty string.
		int index = str.indexOf('.');
		if (index == 0) {
			return "";
		} else if (index > 0) {
			return str.substring(0, index);
		} else {
			// Does not contain any '.' character
			return str;
		}
	}

	public static boolean isASMFile(String fileName) {
		String extension = getFileExtension(fileName);
		if (Arrays.asList(RDpDefaultProperties.ASM_EXTENSIONS).contains(extension)) {
			return true;
		}
		return false;
	}

	public static boolean isUPCFile(String fileName) {
		String extension = getFileExtension(fileName);
		if (Arrays.asList(RDpDefaultProperties.UPC_EXTENSIONS).contains(extension)) {
			return true;
		}
		return false;
	}

	public static List<String> getCLikeExtensions() {
		// Builds a fresh list on each call, so callers may modify it. An extension present in more
		// than one array appears more than once.
		List<String> allExtensionList = new ArrayList<String>();
		allExtensionList.addAll(Arrays.asList(RDpDefaultProperties.C_HEADER_EXTENSIONS));
		allExtensionList.addAll(Arrays.asList(RDpDefaultProperties.C_SOURCE_EXTENSIONS));
		allExtensionList.addAll(Arrays.asList(RDpDefaultProperties.CXX_HEADER_EXTENSIONS));
		allExtensionList.addAll(Arrays.asList(RDpDefaultProperties.CXX_SOURCE_EXTENSIONS));
		return allExtensionList;
	}
}

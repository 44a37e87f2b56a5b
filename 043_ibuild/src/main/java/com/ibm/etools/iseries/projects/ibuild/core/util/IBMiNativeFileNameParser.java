/*
 * Splits a native name of the form LIB/FILE(MEMBER) into library, file and member parts, and can
 * also build such a name from its parts. Call parse before using the getters, because until then
 * they return null. Each parse first resets all three parts to empty strings.
 */
package com.ibm.etools.iseries.projects.ibuild.core.util;

/**
 * Parses native file names
 */
public class IBMiNativeFileNameParser {

	final public static String copyright = "(C) Copyright Example Software 2009."; //$NON-NLS-1$

	private String nameStringToParse;

	private String fileName;
	private String memberName;
	private String libraryName;

	public IBMiNativeFileNameParser(String nameStringToParse) {
		this.nameStringToParse = nameStringToParse;
	}

	public void parse() {
		init();
		int pos = 0;

		int indexOfLibrarySep = nameStringToParse.indexOf("/"); //$NON-NLS-1$
		if (indexOfLibrarySep > -1) {

			// then it contains a library portion
			libraryName = nameStringToParse.substring(0, indexOfLibrarySep);
			pos = indexOfLibrarySep + 1;
		}

		// The search starts after the library separator. A bracket at index 0 counts as absent, so
		// the whole remaining text becomes the file name.
		int indexOfLeftBracket = nameStringToParse.indexOf("(", pos); //$NON-NLS-1$
		if (indexOfLeftBracket <= 0) {
			fileName = nameStringToParse.substring(pos);
		} else {
			fileName = nameStringToParse.substring(pos, indexOfLeftBracket);
			try {
				String left = nameStringToParse.substring(indexOfLeftBracket + 1);
				int indexOfRightBracket = left.indexOf(")"); //$NON-NLS-1$
				// With FILE() or with no closing bracket, the member stays empty. For example,
				// QGPL/SRC(ABC) yields QGPL, SRC and ABC.
				if (indexOfRightBracket > 0) {
					memberName = left.substring(0, indexOfRightBracket);
				}
			} catch (Exception e) {
			}
		}
	}

	private void init() {
		fileName = ""; //$NON-NLS-1$
		memberName = ""; //$NON-NLS-1$
		libraryName = ""; //$NON-NLS-1$
	}

	public String getFileName() {
		return fileName;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getLibraryName() {
		return libraryName;
	}

	public static String formatNativeFileName(String libName, String fileName, String memberName) {
		String formattedName = ""; //$NON-NLS-1$
		if (libName != null && libName.length() > 0) {
			formattedName += libName + "/"; //$NON-NLS-1$
		}
		formattedName += fileName;
		// The bracketed member is always appended, so an empty member gives FILE().
		formattedName += "(" + memberName + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return formattedName;
	}
}

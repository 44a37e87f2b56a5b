package com.ibm.etools.linksmanagement.util;

/** Line delimiter searches over link text. */
public class TextUtilities {

	/** The line delimiters a document may hold. */
	public static final String[] fgDelimiters = new String[] { "\n", "\r", "\r\n" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * The first occurrence at or after offset of any of the search strings: {index, which string},
	 * or {-1, -1} when none occurs. Where two strings start at the same index the longer one wins,
	 * so "\r\n" is found as one delimiter.
	 */
	public static int[] indexOf(String[] searchStrings, String text, int offset) {
		int[] result = { -1, -1 };
		for (int i = 0; i < searchStrings.length; i++) {
			int index = text.indexOf(searchStrings[i], offset);
			if (index == -1)
				continue;
			if (result[0] == -1 || index < result[0]
					|| (index == result[0] && searchStrings[i].length() > searchStrings[result[1]].length())) {
				result[0] = index;
				result[1] = i;
			}
		}
		return result;
	}
}

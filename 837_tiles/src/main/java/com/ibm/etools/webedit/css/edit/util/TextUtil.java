package com.ibm.etools.webedit.css.edit.util;

import org.eclipse.jface.text.TextUtilities;

/**
 * Line delimiter helpers of the CSS editing code.
 */
public class TextUtil {
	/** The line delimiters, the two-character one first. */
	public static final String[] fgDelimiters = {"\r\n", "\n", "\r"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * The first occurrence from offset of any of the strings: {position, index of the string};
	 * {-1, -1} when none occurs.
	 */
	public static int[] indexOf(String[] searchStrings, String text, int offset) {
		return TextUtilities.indexOf(searchStrings, text, offset);
	}
}

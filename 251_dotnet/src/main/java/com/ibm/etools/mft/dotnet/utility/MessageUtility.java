package com.ibm.etools.mft.dotnet.utility;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;

/**
 * Miscellaneous utilities for managing static messages
 *
 */
public class MessageUtility {

	// Hide the constructor for this utility class
	private MessageUtility() { }

	/***
	 * Shorten the supplied text message so that it fits within the available space of a label control
	 *
	 * @param inString
	 *            Label string to shorten
	 * @param c
	 *            Composite single-line label control
	 * @return inString the shortened input string
	 */
	public static String shortenText(String inString, Control c) {
		final GC gc = new GC(c);
		// 25 pixels are kept back for the label's margins.
		final int maxWidth = c.getBounds().width - 25; // adjust width for left/right margins
		int width = gc.textExtent(inString).x;

		if (width < maxWidth) {
			gc.dispose();
			return inString;
		}

		final int length = inString.length();

		// Estimate of the number of characters to remove from the middle of the text
		int charsToRemove = Math.round(0.95F * length * (1.0F - (float) maxWidth / width));
		int middle = length / 2;

		int start = middle - charsToRemove / 2;
		int end = middle + charsToRemove / 2 + 1;

		String outString;

		while ((start >= 0) && (end < length)) {
			String beforeString = inString.substring(0, start);
			String afterString = inString.substring(end, length);
			outString = beforeString + "..." + afterString; //$NON-NLS-1$

			if (gc.textExtent(outString).x < maxWidth) {
				gc.dispose();
				return outString;
			}

			// The cut widens by one character on each side until the result fits or runs past
			// either end of the string.
			start--;
			end++;
		}

		// No shortened form fits, so return the original text
		gc.dispose();
		return inString;
	}
}

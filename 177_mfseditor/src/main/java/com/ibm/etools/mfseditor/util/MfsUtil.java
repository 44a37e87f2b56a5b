package com.ibm.etools.mfseditor.util;

import com.ibm.etools.tui.models.ITuiPositionable;

import org.eclipse.draw2d.geometry.Point;

public class MfsUtil {

	/**
	 *   Return a string consisting of the given character (c) that is repeated the given number of times (length).
	 * 
	 * @param c The character to fill the string. 
	 * @param length Number of times to repeat the character
	 * @return String of length "length" filled with the character "c".
	 */
	public static String createStringOfWidth(char c, int length) {
		String ret = "";
			// A length of zero or less yields an empty string.
			for (int i = 1; i <= length; i++) {
				ret += c;
			}
		return ret;		
		
	}


	/**
	 * Pad the given originalText with spaces to the given fieldLength
	 *
	 * @param originalText String to pad with spaces to the given length
	 * @param fieldLength length to pad spaces
	 * 
	 * @return String padded with spaces
	 */
	public static String padWithSpaces(String originalText, int fieldLength) {
		StringBuffer sb = new StringBuffer(fieldLength);
		for (int i = 0; i < fieldLength; i++) {
			// Text longer than fieldLength is cut off, and a null text gives all spaces.
			if (originalText != null && originalText.length() >= i + 1){
				sb.append(originalText.charAt(i));
			}
			else{
				sb.append(' ');
			}
		}
		return sb.toString();
	}
	
	/**
	 * Return the position directly after the previous field, wrapping to the
	 * following rows by the width of tuiContainer.
	 * 
	 * @return the next position (x is the column, y is the row)
	 */
	public static Point calculateNextPosition(int prevFieldRow, int prevFieldCol, int prevFieldLength, ITuiPositionable tuiContainer) 
	{
		Point point = new Point();
		int offset, newOffset;
		// Rows and columns count from 1, so the field is turned into a linear offset across full
		// rows. Width 80, row 2, column 75 gives offset 155.
		offset = tuiContainer.getSize().width * (prevFieldRow - 1) + prevFieldCol;
		newOffset = offset + prevFieldLength;	
		// Continuing the example, a length of 10 gives offset 165, which lands at row 3, column 5.
		// An offset that is an exact multiple of the width gives column 0 on the following row
		// rather than the last column.
		point.y = newOffset / tuiContainer.getSize().width + 1;
		point.x = newOffset - (point.y - 1) * tuiContainer.getSize().width;
		return point;
		
	}

	
}

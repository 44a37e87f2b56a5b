package com.ibm.etools.terminal.beans.BIDI;

import com.ibm.etools.terminal.beans.RasterFont;

/**
 * RasterFontArbVT.java 
 * Translate Unicode character (char) to Arabic code (CP1046).
 */
public class RasterFontArbVT extends RasterFont
{  
	//-------------------------------------------------------------------------
	/**
	 * Convert an array of characters.
	 *
	 * @param text array of characters to convert (in place)
	 * @param start    index of first character to process
	 * @param count    number of characters to process
	 */
	protected void
	convertCharacters(char[] text, int start, int count)
	{
		int end = start + count;
		for (int i = start; i < end; ++i)
		{
			if (text[i] > 255)
			{
			    // unicode char, convert to IBM-1046
				text[i] = (char) ArabicConverter.ConvertUniTo1046(text[i]);
			}
		}
	}
}

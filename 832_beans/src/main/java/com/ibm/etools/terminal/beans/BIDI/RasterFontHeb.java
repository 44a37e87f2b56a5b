package com.ibm.etools.terminal.beans.BIDI;

import com.ibm.etools.terminal.beans.RasterFont;

public class RasterFontHeb extends RasterFont
{   
	//-------------------------------------------------------------------------
	/**
	 * Convert an array of characters to the Hebrew code page.
	 *          
	 * @param text the characters to convert (in place)
	 * @param start  index of first character to process
	 * @param count  number of characters to process
	 */
	protected void
	convertCharacters(char[] text, int start, int count)
	{
		int end = start + count;
		for (int i = start; i < end; ++i)
		{
			// Convert Unicode to Hebrew depending on range of characters
			// Range Heb(\x05d0 to \x05ea) to CodePage(\xe0 to \xfa)
			if (0x05D0 <= text[i] && text[i] <= 0x05EA)
			{
			    text[i] = (char) (text[i] - 1264);
			}
			
			switch (text[i]) 
			{
			case 0x00A4:              //  Currency Sign
				text[i] = 0x00CA;
				break;

			case 0x20AA:              //  NIS Shekel Sign
				text[i] = 0x00A4;
				break;

			case 0x20AC:              //  Euro Sign
				text[i] = (char)0x0080;
				break;
				
			case 0x2022:              // bullet
	    	    text[i] = 0x00B7;
	    	    break;
	    	    
	    	case 0x2017:              // double low line
	    	    text[i] = 0x00DF;
	    	    break;
	    	    
	    	case 0x203E:              // Overline
	    	    text[i] = 0x00AF;
	    	    break;
	    	    
	    	case 0x223B:              // Homothetic
	    	    text[i] = 0x00BA;
	    	    break;

	    	case 0x2190:              // arrow left
	    	   text[i] = (char)0x0089 ;
	    	   break;
	    	
	    	case 0x2192:              // arrow right
	    	   text[i] = 0x0010 ;
	    	   break;
	    
	    	case 0x25AC:              // Black Rectangle
	    	   text[i] = (char)0x0092 ;
	    	   break;
	    	

			}
		}
	}
}

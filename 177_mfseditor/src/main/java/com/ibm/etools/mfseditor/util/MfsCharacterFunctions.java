package com.ibm.etools.mfseditor.util;

import com.ibm.etools.bidi.BidiTools;

/**
 * Character utility functions for MFS editing.
 */
public abstract class MfsCharacterFunctions 
{
	/**
	 * SHIFT_IN character code.
	 */
	public static final char SHIFT_IN = '\u001f';
	
	/**
	 * SHIFT_OUT character code.
	 */
	public static final char SHIFT_OUT = '\u001e';

	/**
	 * Check if the indicated unicode character is bidi.
	 * 
	 * @param unichar
	 * @param encoding
	 * @return true if it is bidi.
	 */
	public static final boolean isBIDIChar (char unichar, String encoding) 
	{
		// Hebrew, Arabic and Arabic presentation form ranges, the zero width space, and BidiTools
		// markers count as bidi; the encoding argument is not used.
		if ((0x0590 <= unichar && unichar <= 0x05ff) || (0x0600 <= unichar && unichar <= 0x06ff) || 
				(0xFE70 <= unichar && unichar <= 0xfeff) || unichar == 0x200b || BidiTools.isBidiMarker(unichar))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Check if the indicated unicode character is DBCS.
	 * 
	 * @param unichar
	 * @param encoding
	 * @return true if it is DBCS.
	 */
	public static final boolean isDBCSChar (char unichar, String encoding) 
	{
		// The decision depends on the code page, e.g. any char in a non DBCS code page is SBCS.
		return IsDBCSChar(unichar, encoding);
	}
	
	/**
	 * Remove SO/SI control character's from the string passed in.
	 * 
	 * @param buffer to be processed
	 * @return new char[] without control characters
	 */
	public static char[] removeShifts(char[] buffer) {
		// Null or empty input is returned as is, not copied.
		if (buffer!=null &&  buffer.length!=0)	{
			StringBuffer newBuffer = new StringBuffer(buffer.length);

			for (int i = 0; i < buffer.length; i++)
			{
				if  (buffer[i] != SHIFT_OUT && buffer[i] != SHIFT_IN)
				{
					newBuffer.append(buffer[i]);
				}
			}

			// Always a new array when input is non-empty, even if no shift characters were found.
			return newBuffer.toString().toCharArray();
		}
		else {
		 	return buffer;
		}
	}

	/**
	 * @param str to be  processed
	 * @return new String without SO/SI control characters
	 */
	public static String removeShifts(String str) {

		if (str == null)
			return null;
			
		char[] ret = removeShifts(str.toCharArray());
		
		if (ret != null) {
			return new String(ret);
		}
		else
			return null;
	
	}
		
	/**
	 * Add correct shift in and shift out to input string.
	 * 
	 * @param buffer to be processed
	 * @param encoding
	 * @return new char[] with control characters added
	 */
	public static char[] addShifts(char[] buffer, String encoding)
	{
		// A SHIFT_OUT opens every run of DBCS chars and a SHIFT_IN closes it, including at the
		// end; for example S D D S gives S, SO, D, D, SI, S.
		if (buffer!=null &&  buffer.length!=0)	{
			StringBuffer newBuffer = new StringBuffer(buffer.length);
			boolean inDBCSSegment = false;
			for (int i = 0; i < buffer.length; i++)	{
				boolean dbcsChar = isDBCSChar(buffer[i], encoding);
				// At index 0 this opens the run, so the next check sees inDBCSSegment already true
				// and adds no second SHIFT_OUT.
				if (i == 0 && dbcsChar) {
					newBuffer.append(SHIFT_OUT);
					inDBCSSegment = true;
				}
				
				
				if (inDBCSSegment && !dbcsChar)	{
					newBuffer.append(SHIFT_IN);
					inDBCSSegment = false;
				}
				else if (!inDBCSSegment && dbcsChar)	{
					newBuffer.append(SHIFT_OUT);
					inDBCSSegment = true;
				}
				newBuffer.append(buffer[i]);
			}

			if (inDBCSSegment) {
				newBuffer.append(SHIFT_IN);
			}
			
			return newBuffer.toString().toCharArray();
		} else {
		 	return buffer;
		}

	}

	/**
	 * Add correct shift in and shift out to input string.
	 * 
	 * @param str to be processed
	 * @return new String with control characters added
	 */
	public static String addShifts(String str, String encoding)	{
		if (str == null)
			return null;
			
		char[] ret = addShifts(str.toCharArray(), encoding);
		
		if (ret != null) {
			return new String(ret);
		}
		else
			return null;
	
	}	
	

		/**
		 * Check if the input string contains DBCS chars.
		 * 
		 * @param str to test
		 * @param encoding
		 * @return true if string contains DBCS chars
		 */
		public static boolean containsDBCS( String str, String encoding)
		{
			if (str == null || str.length()==0)
			{
				return false;
			}
			char[] temp = str.toCharArray();
			for (int i = 0; i < temp.length; i++) {
				if ( isDBCSChar(temp[i], encoding)) {
					return true;
				}
		    }
			return false;
		}

	
	/**
	 * Check if the string is all DBCS chars (ignoring spaces).
	 * 
	 * @param str the String to test whether all DBCS
	 * @return true if string is all DBCS chars
	 */
	public static boolean isAllDBCS( String str, String encoding)
	{
		// A string with no DBCS chars, or only spaces, is never all DBCS.
		if (str == null || str.length()==0 || isAllSBCS(str, encoding))
		{
			return false;
		}
		char[] temp = str.toCharArray();
		
		for (int i = 0; i < temp.length; i++)
		{
			// Spaces are allowed in between DBCS chars without breaking the result.
			if (!isDBCSChar(temp[i], encoding) && temp[i] != ' ' )
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * check whether a String is all SBCS
	 */
	public static boolean isAllSBCS( String str, String encoding) {
		// Null and empty strings count as all SBCS.
		if (str == null || str.length()==0) {
			return true;
		}
		char[] temp = str.toCharArray();
		for (int i = 0; i < temp.length; i++) {
			if (isDBCSChar(temp[i], encoding)) {
				return false;
			}
		}
		return true;
	}	
	
	/**
	 * Calculate one hex digit
	 * @param c char to convert
	 * @return value of input char;  negative if input value not 0-9 or A-F,a-f
	 */
	public static int hexval(char c) {
		switch (c) {
			case '0': return 0;
			case '1': return 1;
			case '2': return 2;
			case '3': return 3;
			case '4': return 4;
			case '5': return 5;
			case '6': return 6;
			case '7': return 7;
			case '8': return 8;
			case '9': return 9;
			case 'A':
			case 'a': return 10;
			case 'B':
			case 'b': return 11;
			case 'C':
			case 'c': return 12;
			case 'D':
			case 'd': return 13;
			case 'E':
			case 'e': return 14;
			case 'F':
			case 'f': return 15;
			// Any char other than 0-9, A-F or a-f yields -1.
			default: return -1;
		}
	}
	
	
	public static final int[] DBCSCodePages = {290,930,932,936,939,933,937,935,942,949,950,948,964,1364,1371,1381,1386,1388,1390,1399};
	public static final int[] ArabicCodePages = {420,864,449,1089};
	
	/**
	 * utilily method, used by other functions in this class.
	 * 
	 * @param unichar
	 * @return true if the character lies in a DBCS range
	 */
	public static final boolean IsDBCSChar(char unichar)
	{
		boolean bDBCS = false;
		
		// These two signs are treated as single byte even though they fall inside a range listed
		// below.
		if (unichar =='\u20A9') // hangul won sign
		{
			return false;
		}
		if (unichar =='\u203E') // overline
		{
			return false;
		}		
		if ((0x0080 <= unichar && unichar <= 0x00a1) ||
				(0x00a4 == unichar) ||
				(0x00a7 <= unichar && unichar <= 0x00ab) || 
				(0x00ad <= unichar && unichar <= 0x00ae) ||
				(0x00b0 <= unichar && unichar <= 0x04ff) ||
				(0x0600 <= unichar && unichar <= 0x06ff) ||
				(0x0f00 <= unichar && unichar <= 0x0fff) ||
				(0x1100 <= unichar && unichar <= 0x11ff) ||
				(0x1800 <= unichar && unichar <= 0x18ff) ||
				(0x1e00 <= unichar && unichar <= 0x27bf) ||
				(0x2900 <= unichar && unichar <= 0x29ff) ||
				(0x2e80 <= unichar && unichar <= 0x2ef3) ||
				(0x2ff0 <= unichar && unichar <= 0x2ffb) ||
				(0x3000 <= unichar && unichar <= 0x33ff) ||
				(0x3400 <= unichar && unichar <= 0x4dff) ||
				(0x4e00 <= unichar && unichar <= 0x9fa5) ||
				(0xa000 <= unichar && unichar <= 0xa4ff) ||
				(0xac00 <= unichar && unichar <= 0xd7a3) ||
				(0xd800 <= unichar && unichar <= 0xdfff) ||
				(0xe000 <= unichar && unichar <= 0xf86f) ||
				(0xf900 <= unichar && unichar <= 0xfb4f) ||
				(0xfb50 <= unichar && unichar <= 0xfdff) ||
				(0xfe20 <= unichar && unichar <= 0xfe6f) ||
				(0xfe70 <= unichar && unichar <= 0xfeff) ||
				(0xff00 <= unichar && unichar <= 0xff60) ||
				(0xffe0 <= unichar && unichar <= 0xffe6) ||
				(0xfff0 <= unichar && unichar <= 0xffff) )
		{
			return true;
		}
		return bDBCS;
	}
	
	/**
	 * Check if the character is double byte character in the given code page
	 * @param unichar
	 * @param codePageString
	 * @return true if char is DBCS; false if SBCS
	 */
	public static final boolean IsDBCSChar(char unichar, String codePageString)
	{
		// Printable ASCII, space to tilde, is always single byte, and so is every char in a code
		// page that is not DBCS.
		if (' '<=unichar && unichar<='~' ||!isDBCSCodePage(codePageString)) {
			return false;
		} else if (unichar=='\u00A6' && ("1390".equals(codePageString) || "1399".equals(codePageString))){
			return true;
		} else if (isARABICCodePage(codePageString) && 
				('\u0600'<=unichar&&unichar<='\u067f' || '\ufe70'<=unichar&&unichar<='\ufeff')) {
			// Arabic code pages are checked before the general ranges, so Arabic letters there
			// count as single byte.
			return false;
		} else if (unichar=='\u20ac' && ("1364".equals(codePageString)||"1371".equals(codePageString)||"1388".equals(codePageString)||"1390".equals(codePageString)||"1399".equals(codePageString))) {
			return true;
		} else if (codePageString.startsWith("UTF")) {
			try {
				int l = new Character(unichar).toString().getBytes(codePageString).length;
				if (l>2) {
					return true;
				} else {
					return false;
				}
			} catch (Exception ee) {
				return false;
			}			
		} else {
			return IsDBCSChar(unichar);
		}		
	}
	
	/**
	 * 
	 * @param codePage
	 * @return true if it is DBCS codepage.
	 */
	public static boolean isDBCSCodePage(String codePage) {
		// Any name starting with UTF is DBCS; other names match a known encoding name or a numeric
		// code page.
		if (codePage.startsWith("UTF")) {
			return true;
		}
		for (int i=0;i<sosiEncodings.length;i++) {
			if (sosiEncodings[i].equals(codePage)) return true;
		}
		for (int i=0;i<mbcsEncodings.length;i++) {
			if (mbcsEncodings[i].equals(codePage)) return true;
		}
		return checkCodePages(DBCSCodePages, codePage);
	}	
	
	/**
	 * 
	 * @param codePage
	 * @return true if it is ARABIC codepage
	 */
	public static boolean isARABICCodePage(String codePage) {
		return checkCodePages(ArabicCodePages, codePage);
	}
	
	private static boolean checkCodePages(int[] codePageList, String codePage) {
		if (codePageList==null || codePage==null) {
			return false;
		} else {
			try {
				// Names that are not plain numbers, such as Cp930, fail parsing and count as not
				// listed here.
				return checkCodePages(codePageList, Integer.valueOf(codePage).intValue());
			} catch (NumberFormatException nfe) {
				return false;
			}
		}
	}
	
	private static boolean checkCodePages(int[] codePageList, int codePage) {
		for (int i=0;i<codePageList.length;i++) {
			if (codePageList[i]==codePage) return true;
		}
		return false;
	}
	
	private static final String[] mbcsEncodings = new String[] { 
		"Cp942","Cp942C","x-IBM942C",
		"Cp943","Cp943C","MS932","SJIS","Shift_JIS",
		"Cp949","Cp949C","MS949","x-windows-949",
		"Cp1363","x-IBM1363","Cp1363C","x-IBM1363C","Johab","x-Johab",
		"Cp1381","GBK","MS936",
	    "Big5","Big5_HKSCS","Cp948","MS950","MS950_HKSCS","Cp1370",
	    "ISO2022JP",
	    "JIS0201","JIS_X0201",
	    "JIS0208","x-JIS0208",
	    "JIS0212","JIS_X0212-1990","ISO2022KR"
	};		    
	private static final String[] sosiEncodings = new String[] {"Cp930","Cp939","Cp1390","x-IBM1390","Cp1399","x-IBM1399","Cp933","x-IBM933","Cp1364","x-IBM1364","Cp935","Cp1388","x-IBM1388","Cp937","Cp1371","x-IBM1371"};
	
	private static final String[] eucEncodings = new String[] { "EUC_JP",
		"Cp33722","Cp33722C",
		"Cp954","x-IBM954",
		"Cp954C","x-IBM954C","Cp970","GB18030","Cp1383",
		"Cp964","EUC_TW","x-EUC_TW"
	};
	
	private static final String[] arabicEncodings = new String[] {
		"Cp420","Cp420S","x-IBM420S","Cp864","Cp864S","x-IBM864S","Cp1046","Cp1046S"
		,"Cp1256","Cp1256S","ISO8859_6","ISO8859_6S","MacArabic","Cp868","Cp918",
		"Cp1006","Cp1097","Cp1098"
	};
	
	private static final String[] hebrewEncodings = new String[] {
		"Cp424","Cp856","Cp862","Cp867","Cp1255","ISO8859_8","MacHebrew"
	};
	
	private static final String[] _bomEncodings = new String[] { 
		"UTF32","UTF32BE","UTF32LE","UTF8",
		"UnicodeBigUnmarked","UnicodeLittleUnmarked"
	};	
}

/*
 * Strips leading and trailing spaces and tabs from a string by scanning inward from both ends;
 * other whitespace such as newlines is kept.
 */
package com.ibm.etools.sfm.util;

public class StringUtil {
	public static final String copyright = "Licensed Materials - Property of IBM " +
			"AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users " +
			"Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$

	/*
	 * Trim space or tab from both ends
	 */
	
	public static String trimWhitespace(String s) {
        String w = "";
	    int startpos = 0;
		while (startpos < s.length()
	    	   && (s.charAt(startpos) == '\t'
				   || s.charAt(startpos) == ' ')) {
		    startpos++;
		}
	    int endpos = s.length() - 1;
		while (endpos >= 0
			   && (s.charAt(endpos) == '\t'
					|| s.charAt(endpos) == ' ')) {
			endpos -= 1;
	    }
		// If every character is blank, startpos reaches the length and endpos reaches -1, so the
		// empty string is returned; for "\t ab " the bounds are 2 and 3, giving "ab".
		if (startpos <= endpos) {
		    w = s.substring(startpos, endpos + 1);
		}
		return w;
	}
}

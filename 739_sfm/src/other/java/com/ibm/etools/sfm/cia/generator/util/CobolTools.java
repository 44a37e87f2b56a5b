package com.ibm.etools.sfm.cia.generator.util;

import java.util.Hashtable;

/**
 * This class translates a java string to CICS and COBOL specific format
 * 
 *
 */

public class CobolTools {

	public static final String copyright =
"Licensed Materials - Property of Examplesoft " + //$NON-NLS-1$
 "5655-F25 5639-L40 AIMCSFM00 " + //$NON-NLS-1$
 "(C) Copyright Examplesoft Corp. 2000, 2005 " + //$NON-NLS-1$
 "All Rights Reserved. US Government Users Restricted Rights " +//$NON-NLS-1$
 "- Use, duplication or disclosure restricted by GSA ADP" +//$NON-NLS-1$
" Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	/**
	 * Shared by all callers through a static field, so entries persist for the life of the class.
	 */
	public static Hashtable nodeTable = new Hashtable();
	final static char DASH = '-';
	final static char UNDERSCORE = '_';
		
	/**
	 * 
	 * The maximum COBOL variable name length is 30 characters.
	 * 
	 */
	final static int MAX_COBOL_NAME_LEN = 30;
	
	public final static Hashtable getNodeTable(){
	    return nodeTable;
	}

    /**
     * Reformat literal value assigned at design time to a COBOL string.
     * @param value The literal string value assigned at design time
     * @return Flow generated COBOL statements representing the literal string 
     */
    public final static String reformatLiteral( String value) {
    	// A quoted literal holding only whitespace becomes the figurative constant SPACES; a value
    	// of just "'" falls through, because its start and end quote are the same character and
    	// the substring would be invalid. A null value throws.
    	String _value = value;
    	if (_value.startsWith("'")) {
			if (_value.endsWith("'")) {
				String _blank = _value.substring(1, _value.length()-1);
				if (_blank.trim().length() == 0) 
					return "SPACES";
			}
    	}
    	int len = _value.length();
    	
    	StringBuffer sb = new StringBuffer(2500);	
    	
    	// Values of up to 61 characters fit on one line after the 11-column indent. Longer ones
    	// take 61 characters first, then continuation lines that reopen the quote and hold up to
    	// 60 characters each; e.g. 150 characters split as 61, 60 and 29.
    	if (len <= 61) {
    		sb.append("\r\n           ");
    		sb.append(_value);
    	} else {
    		int index = 61;
    		sb.append("\r\n           ");
    		sb.append(_value.substring(0,index));
    		String temp = _value;
    		// Split the rest into continuation lines of at most 60 characters
    		while(len > 60) {
    			sb.append("\r\n      -    '");
    			temp = _value.substring(index);
    			len = temp.length();
    			if(len > 60) {
    				sb.append(temp.substring(0, 60));
    				index += 60;
    			} else {
    				sb.append(temp.substring(0));
    				break;
    			}
    		}
    	}
		
		return sb.toString();
	}
	
}

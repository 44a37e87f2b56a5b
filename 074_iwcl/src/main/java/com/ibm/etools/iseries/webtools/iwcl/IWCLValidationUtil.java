package com.ibm.etools.iseries.webtools.iwcl;

public class IWCLValidationUtil {
    public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2005  All Rights Reserved."; 

	public static final int NAME_VALID = 0;
	public static final int NAME_EMPTY = 1;
	public static final int NAME_HAS_INVALIDCHARCTER = 2;
	public static final int NAME_CASE_WRONG = 3;
		
	private static final int NAME_COLUMN = 0;
	private static final int VALUE_COLUMN = 1;
	
	/**
	 * Check to see if the specified String is a valid Java identifier
	 * @param str  The String to validate
	 * @return NAME_VALID (0) if valid, NAME_EMPTY (1) if empty,
	 * 		NAME_HAS_INVALIDCHARCTER (2) if it contains non Java identifier characters, and
	 * 		NAME_CASE_WRONG (3) if it starts with an upper case letter not followed by another one
	 * 
	 **/
	public static int isValidComponentName(String str) {
		boolean firstIsUpperCase = false;
		
		if (str == null || str.length() == 0)
			return NAME_EMPTY;
		
		if(!Character.isJavaIdentifierStart(str.charAt(0)))
			return NAME_HAS_INVALIDCHARCTER;
		
		if(Character.isLetter(str.charAt(0)) && Character.isUpperCase(str.charAt(0)))
			firstIsUpperCase = true;
		
		// An upper-case first letter is accepted only when the second character is also upper
		// case, e.g. "URL" passes and "Name" fails; any other first character passes this step.
		if(str.length()>1 && firstIsUpperCase &&
			Character.isLetter(str.charAt(1)) && Character.isUpperCase(str.charAt(1))||
			!firstIsUpperCase)
			; // case is acceptable, go on checking the remaining characters
		else
			return NAME_CASE_WRONG;
		
		// Starts at 1 because the first character was already checked with isJavaIdentifierStart.
		for (int i=1; i<str.length(); i++) {
			if(!Character.isJavaIdentifierPart(str.charAt(i)))
				return NAME_HAS_INVALIDCHARCTER;
		} 	
		
		return NAME_VALID;
	}	
	
	/**
	 * Check to see if the specified String is valid. The string will
	 * be used in the table property dialog to add new table entry so we
	 * just need to check if its length is zero.
	 *
	 * @param str  The String to validate
	 * @return NAME_VALID (0) if valid, NAME_EMPTY (1) if empty
	 **/
	
	public static int isValidName(String str) {
		// Throws NullPointerException on null, unlike isValidComponentName.
		if(str.length()==0)
			return NAME_EMPTY;
		return NAME_VALID;
	}
	
	/**
	 * Accepts only ASCII digits, with no sign; the empty string returns true.
	 */
	public static boolean isNonNegativeInteger(String str) {
		String validString = new String("0123456789");
		
		for (int i=0;i<str.length();i++) {
		    if (validString.indexOf(str.substring(i, i+1)) == -1)
		    		return false;
		}
		
		return true;
	}
	
	/**
	 * The empty string counts as valid; digit strings that are zero ("000") or too big for an int
	 * ("99999999999") are rejected.
	 */
	public static boolean isPositiveInteger(String str) {
		if(str.equals(""))
			return true;
			
		String validString = new String("0123456789");
		
		for (int i=0;i<str.length();i++) {
		    if (validString.indexOf(str.substring(i, i+1)) == -1)
		    		return false;
		}
		try {
			if(Integer.parseInt(str)==0)
				return false;
		} catch (NumberFormatException nfe) {
			return false;
		}	
		return true;
	}
	/**
	 * check if the specified String is a valid tab index
	 */
	public static boolean isValidTabIndex(String str) {
		if(str == null)
			return false;
		if(str.length()>0) {
			String validString = new String("0123456789");	
		
			// Leading zeros are rejected, e.g. "05", but "0" alone is allowed.
			if(str.length()>1 && str.charAt(0)=='0')
				return false;
			
			for (int i=0;i<str.length();i++) {
		    		if (validString.indexOf(str.substring(i, i+1)) == -1)
		    			return false;
			}		
		}
		
		// An empty string is valid. Five-digit values are compared as text, which matches numeric
		// order only because both have the same length, so "32768" is rejected.
		if(str.length()<5)
			return true;
		else if (str.length()>5)
			return false;
		else if (str.compareTo("32767")>0)
		    return false;
		else
			return true;
	}
	
	public static String isValid(Object object1, Object object2, int columnSymbol) {
		String msg = null; 
		
		String name = (String)object1;		
		String delimeter = (String)object2;
	    
		// A name containing the delimiter is an error, but the column checks below can replace
		// this message.
		if (name.indexOf(delimeter) != -1)
			msg = IWCLResources.iwcl_invalid_item;			
		
		if(columnSymbol == NAME_COLUMN)
	    	{
			int validateResult = isValidName(name);
		    		
			// isValidName only returns 0 or 1, so the code-2 branch is never reached.
			if (validateResult == 1)
			    	msg = IWCLResources.iwcl_invalid_name1;
			if (validateResult == 2)
			    	msg = IWCLResources.iwcl_invalid_name2;
		}
		    	
		// The value column is checked with the same object1 string as the name column.
		if(columnSymbol == VALUE_COLUMN)
			if(name.equals(""))
				msg = IWCLResources.iwcl_invalid_value;
		
	    return msg;		
	}
}

package com.ibm.etools.mft.connector.db.sqleditor;

/**
 * This class is the util class which is used to handle SQL names containing special characters and quotes
 */
public class RdbCodeGenUtil {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$	
	
	public static boolean containingSpecialCharacters(String SQLName) {
		boolean isSpecial = false;
		
		//return immediately if name is already enclosed
		if(SQLName.startsWith("\"") && SQLName.endsWith("\"")) return isSpecial; //$NON-NLS-1$ //$NON-NLS-2$

		for (int i = 0; i < SQLName.length(); i++) {
			// Any character other than a letter, digit or underscore counts as special, including
			// spaces, dots and quotes.
			if (!Character.isLetterOrDigit(SQLName.charAt(i))
					&& SQLName.charAt(i) != '_') {
				isSpecial = true;
				break;
			}
		}//end for

		return isSpecial;
	}
		
	public static String handleNameContainsSpecialCharacter(String SQLName) {
		if (containingSpecialCharacters(SQLName)) {
			// A quote at index 0 is not greater than zero, so it takes the plain wrapping path and
			// is not escaped.
			if (SQLName.indexOf("\"")>0){ //$NON-NLS-1$
				String newName = convertSQLNameWithDoubleQuote(SQLName);
				
				return "\"\"\"" + newName + "\"\"\""; //$NON-NLS-1$ //$NON-NLS-2$
			}else{
				return "\"" + SQLName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			return SQLName;
		}
	}

	public static String convertSQLNameWithDoubleQuote(String SQLName) {
		String newName = ""; // $NON-NLS-1$
		int startIndex = -1, endIndex = -1;
		endIndex = SQLName.indexOf("\""); //$NON-NLS-1$ 
		while (endIndex > -1) {
			// Each segment up to and including a quote is followed by three more quotes. For a"b
			// this gives a""""b.
			newName += SQLName.substring(startIndex + 1, endIndex + 1)
					+ "\"\"\""; // $NON-NLS-1$
			startIndex = endIndex;
			endIndex = SQLName.indexOf("\"", startIndex + 1); //$NON-NLS-1$ 
		}
		newName += SQLName.substring(startIndex + 1);

		return newName;
	}

}

package com.ibm.etools.webfacing.core;

/**
 * Utility class for inserting a value argument into a text string.
 * 
 * 
 */
public class StringInserter
{
	
	/**
	 * This method inserts the array of String arguments into text string that
	 * contain the position-specific attributes: @1, @2, @3, and so on. 
	 * Example: (text, {var1, var2}) might return: "MyTextVar1MyText2Var2...". Note
	 * that the inserted text is the value of the original text in the position indicated. 
	 * Replace alpha() with beta(). => The retval of insert("Replace @1 with @2", {"alpha()", "beta()"} );
	 */ 
	static public String insert(String text, String[] args) {
		// Placeholders are filled in order @1, @2, ...; if any one is missing the text is returned
		// unchanged, even when earlier ones matched.
		String retval="";
		if ((args != null) && (args.length != 0)) {
		    String pos = "";
			int carati = 0;
			int posi = -1;
			int len = 0;
			for (int i = 0; i < args.length; i++)
			{
				pos = "@" + Integer.toString(i+1);				
				// Only the first occurrence is replaced, and the search starts at 0, so "@1"
				// inside "@10" is matched first once there are ten or more arguments.
				posi = text.indexOf(pos);
				if (posi == -1)
					return text;
				retval = retval.concat(text.substring(carati,posi)).concat(args[i]);
				carati = posi + pos.length();
			}
			
			// Appends what follows the last placeholder; for "Replace @1 with @2" and {"alpha()",
			// "beta()"} this gives "Replace alpha() with beta()."
			String last = text.substring( text.indexOf(pos) + pos.length());
			retval = retval.concat(last);
		}
		else
		  retval = text;
	
		return retval;
	}
	
	/**
	 * This is a convenience method for the method above.
	 */ 
	static public String insert(String text, String arg) {
  	String retval="";
  	if (arg == null)
  		retval = text;
  	else
  	{
		String arg_array[] = {arg};
  		retval = insert(text, arg_array);
  	}
		return retval;
	}

	/**
	 * This is a convenience method for the method above.
	 */ 
	static public String insert(String text, String arg1, String arg2) {
 	String retval="";
  	// Only arg1 is checked; a null arg2 is joined in as the text "null".
  	if (arg1 == null)
  		retval = text;
  	else
  	{
		String arg_array[] = {arg1, arg2};
  		retval = insert(text, arg_array);
  	}
		return retval;
	}

	

}

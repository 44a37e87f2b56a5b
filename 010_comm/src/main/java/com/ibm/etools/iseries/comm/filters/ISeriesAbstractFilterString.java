package com.ibm.etools.iseries.comm.filters;

/**
 * Abstract iSeries class for a string that uniquely identifies an object filter.
 * This class is for a String with a Syntax Style for objects.
 */
public abstract class ISeriesAbstractFilterString
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    protected static final char WILDCARD = '*';
    protected static final char QUOTE = '"';
    private static final String WILDCARD_DOUBLED = "**";

	public abstract String toString();
	
	public boolean equals(Object obj)
	{
		// Equality compares string forms only, so filters of different subclasses are equal when
		// they print the same. A null obj throws NullPointerException.
		return obj.toString().equals(this.toString());
	}

	public int hashCode()
	{
		// The hash is built from the same string that equals compares, which keeps hashCode
		// consistent with equals.
		return toString().hashCode();
	}
	
	/**
     * Return a copy of this object, created by parsing its string form.
     */
	public Object clone()
	{
		// The copy is made by re-parsing the string form, so createFilterStringObject may return a
		// different subclass if that string matches an earlier rule.
		return (Object) ISeriesAbstractFilterString.createFilterStringObject(toString());
	}
		
	/**
	 * Returns whether this string contains a generic specification (ie: contains a '*')
	 */
	public abstract boolean isGeneric();
	
	/**
	 * Returns if the object filter allows multiple level objects to be filtered
	 * on the host.
	 */
	public abstract boolean isMultiGeneric();

	/**
	 * Returns whether the given string is a generic name.
	 */
	public static boolean isGenericName(String name)
	{
		if (name == null)
			return false;
			
		if (name.indexOf(WILDCARD) >= 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns whether the given string is a generic library name .
	 * We will assume that *CURLIB is a non-generic name.
	 */
	public static boolean isGenericLibraryName(String name)
	{
		if (name == null)
			return false;
			
		boolean generic = name.indexOf(WILDCARD) >= 0;
		if (generic)
		{
			// "*CURLIB" holds a '*' but is treated as not generic. The check ignores case.
			if (name.equalsIgnoreCase("*CURLIB"))
				generic = false;
		}

		return generic;
	}

    /**
      * Returns whether the the given string is a properly formatted string for specifying an object name or a
      * directory entry generic name.  The following are rules for valid usage:
      *
      *  A name with none or one asterisk is valid.
      *
      *  A name with two asterisks is valid if it is **ALL, or if it ends with an
      *  asterisk and does not contain ** .
      *
      *  If 3 asterisks are in the name -- it is never valid.
      *
      * @param name The name to verify.
      * @return true if the name is valid, false otherwise.
      */
     public static boolean verifyGenericName(String name)
     {
         // Is this name quoted if so just strip off the quotes and test it.
         if (name.startsWith("\"") && name.endsWith("\"") && name.length() > 2)
             return verifyGenericNameQuoted(name);
         else
         {
             boolean valid = true;
                 // The count is taken over the whole name, including any quote characters that are
                 // left in it.
                 int occurences = ISeriesAbstractFilterString.countOccurrencesOf(name, WILDCARD);
                 if (occurences > 2)
                 {
                     valid = false;
                 }
                 else if (occurences == 2)
                 {
                     // With two asterisks, "**ALL" is accepted in any case. Otherwise the name
                     // must end in '*' and the two asterisks must not be next to each other. For
                     // example, "A*B*" is valid, while "A**" and "*AB*" fail.
                     if (!name.equalsIgnoreCase("**ALL"))
                     {
                         if (name.charAt(name.length() -1) != WILDCARD)
                             valid = false;
                         else if (name.indexOf(WILDCARD_DOUBLED) >= 0)
                             valid = false;
                     }
                 }
         return valid;
         }
     }

     /**
      * Verifies the name against the advanced Generic Name rules.
      *
      * @param name The name to verify.
      * @return true if the name is valid, false otherwise.
      */
     public static boolean verifyGenericNameAdvanced(String name)
     {
         // Is this name quoted if so just strip off the quotes and test it.
         if (name.startsWith("\"") && name.endsWith("\"") && name.length() > 2)
             return verifyGenericNameAdvancedQuoted(name);
         else
         {
             boolean valid = true;
             int occurences = ISeriesAbstractFilterString.countOccurrencesOf(name, WILDCARD);
             if (occurences > 2)
             {
                valid = false;
             }
             else if (occurences == 2)
             {
               if (!name.equalsIgnoreCase("**ALL"))
               {
                 // Unlike verifyGenericName, the advanced rules do not require a trailing '*'. Two
                 // asterisks only fail when they are adjacent, so "*AB*" passes here.
                 if (name.indexOf(WILDCARD_DOUBLED) >= 0)
                   valid = false;
               }
             }
         return valid;
         }

     }

     /**
      * Verifies the quoted name against the basic Generic Name rules.
      *
      * @param name The quoted name to verify.
      * @return true if the name is valid, false otherwise.
      */
     public static boolean verifyGenericNameQuoted(String name)
     {
         // The length check in the caller is greater than 2, so at least one character is left
         // after the quotes are removed.
         name = name.substring(1, name.length() -1 );
         return verifyGenericName(name);
     }
     
     /**
      * Verifies the quoted name against the advanced Generic Name rules.
      *
      * @param name The quoted name to verify.
      * @return true if the name is valid, false otherwise.
      */
     public static boolean verifyGenericNameAdvancedQuoted(String name)
     {
         name = name.substring(1, name.length() -1 );
         return verifyGenericNameAdvanced(name);
     }    
    

	/**
	 * Returns the given string without any double-quotes
	 */
	public static String stripQuotes(String input)
	{
		if (isQuoted(input))
		{
			// Only one pair of enclosing quotes is removed; any quotes inside the string are kept.
			input = input.substring(1, input.length()-1);
		}
		return input;
	}
	
	/**
	 * Returns the given string with double-quotes
	 */
	public static String addQuotes(String input)
	{
		if (input != null && !isQuoted(input))
		{
  		    input = QUOTE + input + QUOTE;
		}
		return input;
	}

    
    /**
     * Returns whether the given string is already quoted.
     */
    public static boolean isQuoted(String input)
    {
    	if (input == null)
    	  return false;
    	else
    	{
    		int inplen = input.length();
    		// A single '"' does not count as quoted, because the opening and closing quotes have
    		// to be two separate characters.
    		if (inplen < 2)
    			return false;
            if( input.charAt(0) == QUOTE &&
            	input.charAt(inplen-1) == QUOTE)
            	return true;
            else
                return false;
    	}
    }

	/**
	 * Returns the occurrences of a specific character in a string.
	 * @param haystack String to scan.
	 * @param needle Character to scan for.
	 * @return Number of times the character was found in the string.
	 */
	public static int countOccurrencesOf(String haystack, char needle)
	{
		int count = 0;
		for (int idx = 0; idx < haystack.length(); idx++)
		{
			if (haystack.charAt(idx) == needle)
				count++;
		}
        return count;
	}

    /**
     * Scans a string and returns the number of occurrences
     * of another string (the needle) within it. Quoting rules
     * are used so characters within quotes will be ignored.
     * This method is much like the String.indexOf method --
     * except this method will only count occurrences starting
     * at the startIndex position.
     */
    public static int countHostOccurrencesOf(String haystack,
        String needle, int startIndex)
    {
    	if (haystack == null || needle == null )
    		return 0;
          int count = 0; 
          int haystackLength = haystack.length();
          int needleLength = needle.length();
          boolean quotesOn = false;
    
          // If startIndex leaves no room for even one match, the method returns 0 without
          // scanning.
          if (haystackLength == 0 || needleLength == 0 ||
              startIndex + needleLength > haystackLength)
          {
              return 0;
          }

    
          int stop = haystackLength - needleLength + 1;
          // The scan starts at 0 rather than at startIndex, so quotes that come before startIndex
          // still set the quote state. Each quote character toggles that state. Matches may
          // overlap: "aaa" contains "aa" twice.
          for (int idx = 0; idx < stop; idx++) 
          {
             char currChar = haystack.charAt(idx);
             if (currChar == QUOTE)
                quotesOn = !quotesOn;
             else if (idx < startIndex || quotesOn)
                continue;       // index not at location yet or quotes are on.
             else 
             {
                 String s = haystack.substring(idx, idx + needleLength);
                 if (s.equals(needle))
                     count++;
             }
           }
    
       return count;
    }


    /**
     * Scans a string and returns the character index of the
     * occurrence of another string (the needle) within it.
     * Quoting rules are used so characters within quotes will be
     * ignored. This method is much like the String.indexOf
     * method.
     */
    public static int hostIndexOf(String haystack, String needle,
        int startIndex)
    {
    	
    	if (haystack == null )
    		return -1;
          int haystackLength = haystack.length();
          // A null needle throws NullPointerException here; only a null haystack returns -1.
          int needleLength = needle.length();
          boolean quotesOn = false;
    
          if (haystackLength == 0 || needleLength == 0 ||
              startIndex + needleLength > haystackLength)
          {
              return -1;
          }

    
          int stop = haystackLength - needleLength + 1;
          for (int idx = 0; idx < stop; idx++)
          {
             char currChar = haystack.charAt(idx);
             if (currChar == QUOTE)
                quotesOn = !quotesOn;
             else if (idx < startIndex || quotesOn)
                continue;       // index not at location yet or quotes are on.
             else
             {
                 String s = haystack.substring(idx, idx + needleLength);
                 if (s.equals(needle))
                     return idx;
             }
           }
    
       return -1;
    }
    
    
    /**
     * Scans a string and returns the character index of the
     * occurrence of a char (needle) within it. Quoting rules
     * are used so characters within quotes will be ignored.
     * This method is much like the String.indexOf method.
     */
    public static int hostIndexOf(String haystack, char needle,
        int startIndex)
    {
    	if (haystack == null)
    		return -1;
          int haystackLength = haystack.length();
          boolean quotesOn = false;

          // The scan continues all the way to the end, because the needle is one character and
          // needs no stop margin.
          for (int idx = 0; idx < haystackLength; idx++)
          {
             char currChar = haystack.charAt(idx);
             if (currChar == QUOTE)
                quotesOn = !quotesOn;
             else if (idx < startIndex || quotesOn)
                continue;       // index not at location yet or quotes are on.
             else if (currChar == needle)
             	return idx;
           }
    
       return -1;                   
    }
    
    /**
     * Returns an object in which the parsed String Filter is represented.
	 * The returned type can be any object of type ISeriesAbstractFilterString so it is the
	 * responsibility of the caller to cast properly.
	 * @param input The String Filter to parse.
	 * @return the parsed filter string object
	 */
    public static ISeriesAbstractFilterString createFilterStringObject(String input)
	{
	    // The order of these checks matters. A string containing both MBRTYPE( and OBJTYPE(
	    // becomes a member filter, and FLDNAME( only counts when RCDNAME( is also present.
	    if (input.indexOf("MBRTYPE(") >= 0 )
	     return new ISeriesMemberFilterString(input);
	    else if (input.indexOf("RCDNAME(") >= 0)
	    {
	     if (input.indexOf("FLDNAME(") >= 0)
	         return new ISeriesFieldFilterString(input);
	     else
	         return new ISeriesRecordFilterString(input);
	    }
    	else if (input.indexOf("OBJTYPE(") >= 0 )
    		return new ISeriesObjectFilterString(input);
    	else if (input.startsWith("*SPOOL() "))
	        return new ISeriesSplfFilterString(input);
        else if (input.indexOf("/") >= 0 )
        {
         // A '/' inside a string wrapped in quotes still means a library filter. Any other string
         // containing '/' is treated as an IFS path.
         if (input.startsWith("\"") && input.endsWith("\""))
           return new ISeriesLibraryFilterString(input);
         else
        	return new ISeriesIFSFilterString(input);
        }
    	else
 	      return new ISeriesLibraryFilterString(input);
	}
}

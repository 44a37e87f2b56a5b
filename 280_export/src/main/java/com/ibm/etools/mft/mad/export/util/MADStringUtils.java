package com.ibm.etools.mft.mad.export.util;

import java.util.StringTokenizer;

/**
 *	This class contains convenience methods for performing string concantenations
 *  and substring methods.
 *
 */
public class MADStringUtils {
	/**
	 * Copyright notice text.
	 */
	public static final String COPYRIGHT = 
		"\n\n" + 																	//$NON-NLS-1$
		"Licensed Materials - Property of Example Corp"+ 							//$NON-NLS-1$
		"\n5724-I66" + 																//$NON-NLS-1$
		"\n(C) Copyright Example Corp 2009. All Rights Reserved."+  				//$NON-NLS-1$
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();	//$NON-NLS-1$
	
	
	/**
	 * This method appends a all the string parts from the parameter into one
	 * string buffer and returns the string buffer converted to a string.
	 * @params stringParts variable number of (unspecified number of)
	 * String objects that will be appended together in the order in which they
	 * were specified.
	 * @return a String (not a StringBuffer) of all the parts appended
	 * together.
	 */
	public static String buildStringFromParts(String...stringParts) {			
		// Each part is appended with its string value, so a null part adds the text "null". An
		// empty argument list returns "".
		StringBuffer strBuff = new StringBuffer();
		
		//append the various parts to the string buffer
		for(String s: stringParts) {			
			strBuff.append(s);
		}
		
		//return the full string of the string buffer
		return strBuff.toString();	
	}
	
	/**
	 * This method appends a all the string parts from the parameter into one
	 * string buffer and returns the string buffer converted to a string.  A 
	 * delimiter is applied between each part.
	 * @param delimiter a String object which is used to separated each
	 * string from one another.
	 * @params stringParts variable number of (unspecified number of)
	 * String objects that will be appended together in the order in which they
	 * were specified.
	 * @return a String (not a StringBuffer) of all the parts appended
	 * together with the delimiter string in-between each.
	 */
	public static String buildStringFromPartsWithDelimiter(String delimiter, String...stringParts) {	
		StringBuffer strBuff = new StringBuffer();
		
		// The counter replaces a separate first-element flag; the delimiter goes only between
		// parts, so ("/", "a", "b") gives "a/b" with no leading or trailing delimiter.
		int i = 0;
		//append the various parts to the string buffer
		for(String s: stringParts) {
			if(i > 0) {
				//append the delimiter before the current string part
				//unless i == 0 which is the index of the first string
				//to append
				strBuff.append(delimiter);	
			}
			strBuff.append(s);			
			i++;
		}
		
		//return the full string of the string buffer
		return strBuff.toString();	
	}
	
	/**
	 * This method encloses a string with the specified enclosure token.
	 * For example:
	 * If you enclose "blah" (mainString parameter) with "abc" (enclosureString)
	 *   the result returned would be "abcblahabc"
	 * @param mainString the string to enclose
	 * @param enclosureString the string to use on each side of mainString
	 * for delineation of where the string starts and ends.
	 * @return a string in the following format: enclosureString
	 * + mainString + enclosureString
	 */
	public static String encloseString(String mainString, String enclosureString) {
		// The enclosure goes on both sides, so ("x", "'") gives "'x'".
		return buildStringFromParts(enclosureString, mainString, 
				enclosureString);
	}
	
	/**
	 * This method pads the specified stringToPad specified string with
	 * padCharacter the specified amount of times in order to create a 
	 * new string which is grown to size finalLength.  The new paddedString
	 * string can be prepended (padLeftUniversal is true) before the 
	 * original string or padded (i.e. padLeftUniversal is false);
	 * @param stringToPad a String representing the string which is about to 
	 * be be padded.
	 * @param finalLength an int specifying the final length to which the
	 * string is to be grown via padding.
	 * @param padCharacter a char to be applied to expand the length of 
	 * stringToPad until it reaches the size finalLength.
	 * @param padLeftUniversal a boolean indicating whether or not the padding
	 * should start on the left or the right.
	 * @return a new String which is appropriatelyPadded with padCharactero
	 * to match the finalLenth.  If finalLenthh is less than the current length
	 * of stringToPad, no expansion will occur.
	 */
	public static String padString(String stringToPad, int finalLength, 
			char padCharacter, boolean padLeftUniversal) {
		//check to see if the string can benefit from padding (we assume here that
		//the absolute length cannot be shortened to tailor the string to a shorter
		//length
		if (stringToPad.length() < finalLength) {
			StringBuffer padding = new StringBuffer();
			
			//build the padded string which will be padLeftUniversald later on by building
			//the padded string (in the padding buffer) to the number of characters that 
			//we need to pad on the left or the right
			for (int i = 0; i < finalLength - stringToPad.length(); i++) {
				padding.append(padCharacter);
			}
			
			//now add the padded string to the incoming string (either to the left or
			//to the right.
			if (padLeftUniversal) {
				padding.append(stringToPad);
				return padding.toString();
			} else {
				//this adds the padding characters on the right side of 
				//the stringToPad
				return stringToPad.concat(padding.toString());	
			}							
		}
		
		return stringToPad;
	}
	
	/**
	 * This method obtains a truncated string of inputString where prefixString 
	 * is excluded from the truncated string, but only the prefixString
	 * is specified to occur at the beginning of inputString.
	 * For example:
	 * inputString = AB10AJustAString, prefixString = AB10A
	 * truncatedString = JustAString
	 * @param inputString a string to be processed with the
	 * specified prefixString to be excluded
	 * @param prefixString a string to be processed that is used to
	 * look at the beginning characters of inputString to exclude in
	 * the truncated string.
	 * @return a string representing the truncated version of 
	 * the inputString where prefixString is removed from the beginning.
	 * If prefixString is not found at the beginning of inputString,
	 * an empty string is returned
	 */
	public static String getPostPrefix(String inputString, String prefixString) {
		String truncatedString = "";
		
		// An empty prefix matches every string, so the whole input is returned; when there is no
		// match the result is "", not null.
		if (inputString.startsWith(prefixString)) {		
			//if prefix string is found at the beginning of inputString,
			//then return anything that follows after prefixString within
			//inputString.						
			truncatedString =  inputString.substring(prefixString.length());
		}
		
		return truncatedString;
	}
	
	/**
	 *  This method obtains a token from separatedString based on the 
	 *  delimiter specified in delimiters.
	 * @param separatedString a String object representing the string to be
	 * parsed.
	 * @param indexValue an int specifying what token number to retrieve from the
	 * separated string.
	 * @param delimiters a String object representing the characters which mark
	 * the boundary between differing tokens within the separated string.  It is 
	 * a String because multiple delimiter characters may be desired.
	 * @return a String which is the token nuber specified by indexValue.  i.e. 
	 * for a separatedString of "gandalf.was.here" (delimeters = ".") the 
	 * indexValue of 2 would yield "here".  If there are no tokens or indexValue
	 * is not less than the number of tokens, null is returned.
	 */
	public static String getToken(String separatedString, int indexValue, 
			String delimiters) {	
		String token = null;
		
		// Each character in delimiters is a separate delimiter, and runs of delimiters are
		// skipped, so empty tokens are never counted.
		StringTokenizer tokenizer = new StringTokenizer(separatedString, delimiters);
		int numTokens = tokenizer.countTokens();							
		// A negative indexValue also passes this test and returns the first token, because the
		// skipping loop does not run.
		if((numTokens > 0) && (indexValue < numTokens)) {
			//iterate to the appropriate token value to return
			for(int i = 0; i < indexValue; i++) {
				tokenizer.nextToken();	
			}
			
			token = tokenizer.nextToken();
		}	
	
		return token;
	}
	
	
	/**
	 * This method replaces an existing token from separatedString with newTokenValue.
	 * @param separatedString a String which contains a range of tokens separated by 
	 * the delimiter specified in delimeters.
	 * @param indexValue an int which represents the index of the token to be replaced from
	 * the specified separatedString.  The index is the array position of separatedString 
	 * where 0 is the first index.
	 * @param delimiters a String representing the delimiter character used to separate 
	 * tokens.  It is a string because multiple characters may be desired.  
	 * @param newTokenValue a String which represents the new token value to replace 
	 * the current token at the specified indexValue within separatedString.
	 * @return a String representing the new separatedString with newTokenValue
	 * replacing the token at indexValue.  If indexValue is not less than the number
	 * of tokens, separatedString is returned unchanged.
	 */
	public static String replaceToken(String separatedString, int indexValue, String delimiters, String newTokenValue) {	
		StringBuffer replacedStringBuffer = new StringBuffer();
		// Empty tokens are dropped here, so doubled delimiters inside the string are collapsed to
		// one in the result.
		String[] splitThusFar = MADStringUtils.getAllTokens(separatedString, delimiters);
		//the specified index value must be less than the length of the 
		//array of strings that represent tokens obtained from 
		//separating the separatedString using delimiter.
		if (indexValue < splitThusFar.length) {
			// startsWith and endsWith compare against the whole delimiters string, while
			// tokenizing treats each character on its own; the two agree only when delimiters is a
			// single character.
			boolean startsWithDelimiter = separatedString.startsWith(delimiters);
			
			//if the separatedString originally started with a 
			//delimiter, make sure to attach the delimiter (i.e. because that delimeter 
			//would normally appear at the array index of -1 which doesn't exist
			if (startsWithDelimiter) {
				replacedStringBuffer.append(delimiters);
			} 
			
			for (int i = 0; i < splitThusFar.length; i++) {
				//append any necessary delimiters between the tokens as we iterate
				if (i > 0) {
					replacedStringBuffer.append(delimiters);
				}
				
				if (i == indexValue) {	
					replacedStringBuffer.append(newTokenValue);
				} else {
					replacedStringBuffer.append(splitThusFar[i]);
				}
			}
						
			//this next section is necessary because the tokenizing of the tokens above
			//doesn't insert a trailing separator at the end.  So we must append it if it
			//exists at the end of my separatedString
			boolean endsWithDelimiter = separatedString.endsWith(delimiters);
			//if the separatedString originally ended with a 
			//delimiter, make sure to attach the delimiter 
			if (endsWithDelimiter) {
				replacedStringBuffer.append(delimiters);
			} 
			
			return replacedStringBuffer.toString();
		}
						
		return separatedString;
	}
	
	
	/** 
	 * This method returns an array of strings where
	 * each object in the array is a token that was(were) separated
	 * by separated string
	 * @param separatedString a String formed from one or more tokens and one or more
	 * delimiters of the set within the delimiters parameter.
	 * @param delimiters a String representing the delimiter characters (may be multiple)
	 * which were used to separate the separatedString in order to obtain the array
	 * of tokens.
	 * @return String[] an array of strings of all tokens contained in 
	 * separatedString
	 */
	public static String[] getAllTokens(String separatedString, 
			String delimiters) {
		StringTokenizer tokenizer = new StringTokenizer(separatedString, delimiters);
		// The array is sized from countTokens before any token is read, so the loop fills it
		// exactly.
		String[] tokens = new String[tokenizer.countTokens()];
	
		int i = 0;
		while(tokenizer.hasMoreTokens()) {
			tokens[i] = tokenizer.nextToken();
			i++;
		}
		
		return tokens;
	}
}

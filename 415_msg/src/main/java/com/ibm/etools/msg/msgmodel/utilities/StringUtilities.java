package com.ibm.etools.msg.msgmodel.utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A number of common string manipulation routines.
 * All methods are static and this class is not designed to be subclassed.
 *
 */
public final class StringUtilities {

    private StringUtilities() {
        // no-op
    }

    /**
     * Replaces the given search (target) string with the specified substitute (replacement) string
     * within the given source string.
     *
     * @param source the source string
     * @param target the search string (target)
     * @param replacement the replacement string
     * @return the resulting source string with the target replaced with the replacement
     */
    public static String replace(String source, String target, String replacement) {

    	String oldStr = source;
        try {
            int count = 0;
            // A null source, target or replacement throws inside the try and the original source
            // is returned. An empty target makes the loop never end, since indexOf finds it at
            // every position.
            int targetLen = target.length();
            int replacementLen = replacement.length();

            // Searching resumes after the inserted replacement, so a replacement that contains the
            // target is not rescanned. Example: replace("aXa","a","ab") gives "abXab".
            int index = source.indexOf(target);
            while (index >= 0) {
                StringBuffer newVal = new StringBuffer();
                int curIndex = index + replacementLen;
                newVal.append(source.substring(0, index)); //appending from the beginning of the string to the beginning of the target
                newVal.append(replacement); //appending the replacement
                newVal.append(source.substring(index + targetLen)); //appending from the end of the target to the end of the string
                source = newVal.toString(); //resetting source
                // continue searching after the inserted replacement
                index = source.indexOf(target, curIndex);
            }
            return source;
        } catch (Exception e) {
        	// If there is a failure in this code then return the passed in string.
            return oldStr;
        }
    }

    /**
     * Removes the given characters from the given string.
     *
     * @param source the string to remove the characters from
     * @param chars the characters to remove
     * @return the resulting string with the characters removed
     */
    public static String remove(String source, char[] chars) {
        StringBuffer newVal = new StringBuffer();
        // A null source or null chars throws NullPointerException; an empty source returns an
        // empty string.
        char[] charArray = new char[source.length()];
        source.getChars(0, source.length(), charArray, 0);

        for (int i = 0; i < charArray.length; i++) {
            boolean result = false;
            for (int j = 0; j< chars.length; j++) {
                if (charArray[i] == chars[j]) {
                    result = true;
                    break;
                }
            }

            if (result == false)
                newVal.append(charArray[i]);
        }

        return newVal.toString();
    }

    /**
     * Removes white space from the given string.
     *
     * @param str the string to remove white space from
     * @return the resulting string with the whitespace removed
     */
    public static String removeWhitespace(String str) {
    	
        StringBuffer newVal = new StringBuffer();
        char[] chars = new char[str.length()];
        str.getChars(0, str.length(), chars, 0);

        for (int i = 0; i < chars.length; i++) {
            if (!Character.isWhitespace(chars[i])) {
                newVal.append(chars[i]);
            }
        }

        return newVal.toString();
    }

    /**
     * Indicates whether or not the given string contains any non alpha-numeric characters.
     *
     * @return the boolean value which indicates whether or not non alpha-numeric characters are present
     */
    public static boolean hasNonAlphaNumericCharacters(String str) {

        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            if (!Character.isLetterOrDigit(chars[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Indicates whether or not the given string contains any non alpha-numeric characters.
     *
     * @return the boolean value which indicates whether or not non alpha-numeric characters are present
     */
    public static boolean hasNonAlphaNumericCharacters(String str, char[] excludedChars) {


        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // Excluded characters never count as non alphanumeric, so
            // hasNonAlphaNumericCharacters("a-b", {'-'}) is false.
            if (!isIgnore(chars[i], excludedChars) && !Character.isLetterOrDigit(chars[i])) {
				return true;
            }
        }

        return false;
    }

    /**
     * Strips all non alpha-numeric characters from the given String.
     *
     * @param str the String to strip non-alpha numeric characters from
     * @return the stripped String
     */
    public static String stripNonAlphaNumericCharacters(String str) {

        StringBuffer newStr = new StringBuffer();
        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            if (Character.isLetterOrDigit(chars[i])) {
                newStr.append(chars[i]);
            }
        }

        return newStr.toString();
    }

    /**
     * Strips all non alpha-numeric characters from the given String.
     *
     * @param str the String to strip non-alpha numeric characters from
     * @param excludedchars the chars to strippped from the string
     * @return the stripped String
     */
    public static String stripNonAlphaNumericCharacters(String str, char[] excludedChars) {

        StringBuffer newStr = new StringBuffer();
        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // Excluded characters are dropped along with non alphanumerics; an excluded letter or
            // digit is also removed, e.g. stripping "ab1" excluding 'b' gives "a1".
            if (!isIgnore(chars[i], excludedChars) && Character.isLetterOrDigit(chars[i])){
                newStr.append(chars[i]);
            }
        }

        return newStr.toString();
    }


    private static boolean isIgnore (char a, char[] excludedChars) {
         //simple check for individual matches against the excludedChar[]

         for (int j = 0; j < excludedChars.length; j++) {
             if (a == excludedChars[j])
                return true;
         }
         return false;
     }

    /**
     * Capitalizes the first character of the given string.
     *
     * @param str the String to capitalize
     * @return the resulting String
     */
    public static String capitalize(String str) {

		// Throws StringIndexOutOfBoundsException for an empty string and NullPointerException for
		// null.
		return new StringBuffer()
			.append(str.substring(0, 1).toUpperCase())
			.append(str.substring(1))
			.toString();

    }

    /**
     * Splits the given String into multiple strings based upon the specified
     * delimiters, removing any white space from the sub-strings.
     *
     * @param str the String to split
     * @param delimiters the delimiters to use to delimit the String
     * @return a List containing the resulting sub-strings
     */
    public static List splitString(String str, String delimiters) {
        return splitString(str, delimiters, true);
    }

    /**
     * Splits the given String into multiple Strings based upon the specified delimiters.
     * Optionally removes any white space from the sub-strings.
     *
     * @param str the String to split
     * @param delimiters the delimiters to use to delimit the String
     * @return a List containing the resulting sub-strings
     */
    public static List splitString(String str, String delimiters, boolean removeWhiteSpace) {

        List newVal = new ArrayList();
        // StringTokenizer merges adjacent delimiters and drops empty tokens, so "a,,b" on ","
        // yields two items. With whitespace removal a token of only spaces still yields an empty
        // string.
        StringTokenizer tokenizer = new StringTokenizer(str, delimiters);

        while (tokenizer.hasMoreTokens()) {
            if (removeWhiteSpace) {
                newVal.add(removeWhitespace(tokenizer.nextToken()));
            } else {
                newVal.add(tokenizer.nextToken());
            }
        }

        return newVal;
    }

    /**
     * Splits the given String into multiple strings based upon whitespace
     *
     * @param str the String to split
     * @return a List containing the resulting sub-strings
     */
    public static List splitStringOnWhitespace(String str) {

        List newVal = new ArrayList();
	StringBuffer buf = new StringBuffer();
	char[] chars = str.toCharArray();

	// Runs of whitespace count as one break, and leading or trailing whitespace produces no empty
	// items.
	for (int i=0; i<chars.length; i++) {
	    if (Character.isWhitespace(chars[i])) {
	        if (buf.length() > 0) {
		    newVal.add(buf.toString());
		    buf = new StringBuffer();
		}
	    }
	    else {
	        buf.append(chars[i]);
	    }
	}

	// finish up
	if (buf.length() > 0)
	    newVal.add(buf.toString());

        return newVal;
    }

    /**
     * Splits the given String into multiple Strings based upon the newline
     * character. Chomps the given String.
     *
     * Trailing newlines will be lost in the chomping process.
     *
     * @param str the String to split
     * @return a List containing the resulting sub-strings.  Any
     *  newlines will not be present.
     */
    public static List chompString(String str) {
        // A "\r" before each newline is removed too, since whitespace is stripped from every
        // piece.
        return splitString(str, "\n");
    }

    /**
     * Indicates whether or not the given char is part of the ASCII subset of Unicode.
     *
     * @param c the char to test
     * @return <code>true</code> if the char is part of the ASCII subset
     */
    public static boolean isAscii(char c) {

        // True for 0 to 127: any bit at or above 0x80 set means the char is outside ASCII, e.g.
        // 'A' (0x41) passes and 0xE9 does not.
        return (c & 0xFF80) == 0;

    }

    /**
     * Indicates whether or not the given char is part of the extended ASCII subset of Unicode.
     *
     * @param c the char to test
     * @return <code>true</code> if the char is part of the extended ASCII subset
     */
    public static boolean isExtendedAscii(char c) {

        // True for 0 to 255, i.e. the high byte is zero; 0xE9 passes and 0x100 does not.
        return (c & 0xFF00) == 0;

    }

    public static final String copyright = "Licensed Material - Property of Sample Vendor " 
        + "5724-E11, 5724-E26 " 
        + "(c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. " 
        + "US Government Users Restricted Rights - Use,duplication or disclosure " 
        + "restricted by GSA ADP Schedule Contract with Sample Vendor.";
}

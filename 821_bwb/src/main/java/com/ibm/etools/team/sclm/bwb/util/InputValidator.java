package com.ibm.etools.team.sclm.bwb.util;

import java.util.StringTokenizer;

/**
 * Input Validator.
 */
public class InputValidator {
	public static final String copyright = "Licensed Materials - Property of Example Software Ltd. 5724-T07(C) Copyright Example Software Ltd. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

	// Valid character array for MVS dataset name and member name.
	public final static char[] datasetValidChars = new char[]{'*', '.', '$', '@', '#'};

	// Invalid character array for PC File name.
	public final static char[] pcInvalidChars = new char[]{'\'', '(', ')', '[', ']', '{', '}', '+', '\"', '|', '~', '!', '#', '%', '^', '&', '*', '=', '?', '<', '>', ',', '`', ';', ':'};

/**
 * Validates a PC File name.
 * PC invalid characters: 	'()[]{}+"|~!#%^&*=?<>,`;: and whitespace
 * @param s java.lang.String The string is to be validated
 * @return The boolean information whether the String is valid according to the given constraints
 */
public static boolean validatePCFileName(String s) {

	for (int i = 0; i < s.length(); i++) {
		if (!isValidPCChar(s.charAt(i))) {
			return false;
		}
	}
	return true;

}

/**
 * Determines if the specified character is valid as a PC character.
 * By valid, we mean that it is not a whitespace character and
 * not one of the invalid characters.
 *
 * @return     <code>true</code>   if the character represents a valid PC character;
 *             <code>false</code>  otherwise.
 */
private static boolean isValidPCChar(char c) {
	// The invalid list is checked before whitespace. Either test alone is enough to reject the
	// character.
	for (int i = 0; i < pcInvalidChars.length; i++) {
		if (c == pcInvalidChars[i]) {
			return false;
		}
	}
	if (Character.isWhitespace(c)) {
		return false;
	} else {
		return true;
	}
}

/**
 * Validates a string for given length constraint.
 * @param String s The string is to be validated
 * @param int length The max length of the String
 * @return The boolean information whether the String is valid according to the given constraints
 */
public static boolean validate(String s, int length) {
	
	// An empty string is rejected as well as one longer than the limit. With a limit of 8,
	// "ABCDEFGHI" fails on length alone.
	if (s.length() > length || s.length() == 0) {
		return false;
	}
	for (int i = 0; i < s.length(); i++) {
		if (!validate(s.charAt(i)))
			return false;
	}
	return true;
	
}

/**
 * Validates character with the following criteria:
 * character array: *.$@#, or any character that may be part
 * of a Java identifier (letters, digits and the like).
 *
 * @return     <code>true</code>   if the character is valid;
 *             <code>false</code>  otherwise.
 */
private static boolean validate(char c) {
	for (int i = 0; i < datasetValidChars.length; i++) {
		if (c == datasetValidChars[i]) {
			return true;
		}
	}
	// Besides the listed symbols this accepts letters, digits and '_', and also non-ASCII letters,
	// because it relies on Java identifier rules.
	return Character.isJavaIdentifierPart(c);
}

/**
 * Determines if the specified String is permissible as an MVS dataset name.
 * Each qualifier separated by '.' must be 1 - 8 valid characters.
 *
 * @return     <code>true</code>   if the String may be an MVS dataset name;
 *             <code>false</code>  otherwise.
 */
public static boolean validateDatasetName(String s) {
	// StringTokenizer drops empty tokens. Because of that "A..B", ".A" and "" all pass, and an
	// empty name gives true without any check.
	StringTokenizer st = new StringTokenizer(s, ".");
	String currentToken = null;
	
	while (st.hasMoreTokens()) {
		currentToken = st.nextToken();
		if (!validate(currentToken, 8))
			return false;
	}

	return true;


}

/**
 * Determines if the specified String is permissible as an MVS member name.
 * Any extension after the last '.' is ignored.
 * constraints:
 * 		1. Must not be null or empty
 *		2. First character must be one of the following:
 *   		a. National letters: A-Z, $, @, or #
 *      	b. It must not be '.'
 * 		3. Remaining characters may be:
 *      	a. National letters: A-Z, $, @, or #
 *     	 	b. Digits 0-9
 *      		Blanks are not allowed in the member name
 * 		4. Length must be between 1 - 8 bytes
 *
 * @return     <code>true</code>   if the String may be a MVS member name;
 *             <code>false</code>  otherwise.
 */
public static boolean validateMemberName(String s) {

	if (s == null || s.length() == 0) {
		return false;
	}
	
	if (s.charAt(0) == '.') {
		return false;
	}

	// Only the part after the last '.' is dropped, so "AB.C.D" becomes "AB.C". The '.' still in it
	// then fails the character loop.
	if (s.indexOf('.') != -1) {
		s = s.substring(0, s.lastIndexOf('.'));
	}
	// The length is checked after the extension is removed, so "ABCDEFGH.java" passes.
	if (s.length() > 8) {
		return false;
	}
	// Character.isLetter also accepts lowercase and non-ASCII letters, so the rule is looser than
	// the A-Z in the comment above.
	if (!Character.isLetter(s.charAt(0)) && s.charAt(0) != '@' && s.charAt(0) != '#' && s.charAt(0) != '$') {
		return false;
	}
	for (int i = 1; i < s.length(); i++) {
		char c = s.charAt(i);
		if (Character.isLetterOrDigit(c) || c == '@' || c == '#' || c == '$') {
			continue;
		} else {
			return false;
		}
	}
	return true;
}

}

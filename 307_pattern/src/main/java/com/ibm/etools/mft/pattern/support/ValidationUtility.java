package com.ibm.etools.mft.pattern.support;

/**
 * Pattern validation utility class providing methods to validate particular field types.
 * <p>
 */
public final class ValidationUtility {

	public static final String copyright =  "Licensed Material - Property of IBM " +
			"5724-E11, 5724-E26 (c)Copyright IBM Corporation 2010, 2015 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	public static final int MAXIMUM_ASCII_IDENTIFIER = 127;
	
	private ValidationUtility() {
	}
	
	public static boolean isValidEnumerationValue (String identifier) {
		
		if (identifier.length() == 0 ) {
			return false;
		}
		return true;
	}
	
	public static boolean isValidFullyQualifiedIdentifier (String identifier) {

		// An empty string starts out invalid. split also drops trailing empty parts, which is why
		// leading and trailing dots are checked separately below.
		boolean validIdentifier = identifier.length() > 0;
		
		String identifiers[] = identifier.split("\\."); //$NON-NLS-1$
		for ( String subIdentifier : identifiers ) {
			// Consecutive dots produce an empty part, which isValidIdentifier rejects, so "a..b"
			// is invalid.
			if (!isValidIdentifier(subIdentifier)) {
				validIdentifier = false;
			}
		}
		if (identifier.startsWith(".") || identifier.endsWith(".") ) { //$NON-NLS-1$ //$NON-NLS-2$
			validIdentifier = false;
		}
		return validIdentifier;
	}		
	/**
	 * Stricter than a Java identifier: underscores are rejected anywhere, and every character must
	 * be in the range 0 to 127. So "é" fails even though Java accepts it, and "$a" passes.
	 */
	public static boolean isValidIdentifier (String identifier) {

		/*
		 * Check that the identifier starts with a valid identifier start character other than an underscore
		 */
		if (identifier.length() == 0 || identifier.charAt(0) == '_' || ! Character.isJavaIdentifierStart(identifier.charAt(0))) {
			return false;
		}
		
		/*
		 * Check that every character from 1 - n of the identifier is a valid identifier part other than an underscore.
		 */
		for (int i=1;i<identifier.length();i++) {
			if (! Character.isJavaIdentifierPart(identifier.charAt(i)) || identifier.charAt(i) == '_') {
				return false;
			}
		}
		
		/*
		 * Make sure all characters are ASCII 
		 */
		for (int i=0;i<identifier.length();i++) {
			if (identifier.charAt(i) > MAXIMUM_ASCII_IDENTIFIER) {
				return false;
			}
		}
		return true;
	}
	/*
	 * Check for invalid characters in group or parameter's display Name ? , <, &pound;, >, &, ', ", \, /
	 */
	public static boolean isValidGroupOrParameterDisplayName (final String identifier) {
	
		for( char chr : identifier.toCharArray() ){
			if( ! isValidGroupOrParameterDisplayNameLetter(chr) ){
				return false;
			}
		
		}
	    // Every character is checked before the length, so an empty name is rejected only by this
	    // final test.
	    return identifier.length() > 0 ;

	}
	public static boolean isValidGroupOrParameterDisplayNameLetter (final char chr) {
		
		if (chr == '?' || chr == '<' || chr == '\u00a3' || chr == '>' ||
			chr == '&' || chr == '\'' || chr == '"' || chr == '\\' || 
			chr == '/') {
			return false;
		}
		return true;
	}
}

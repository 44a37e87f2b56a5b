/*
 * Holds shared single-character strings for punctuation and whitespace, plus escaped
 * regular-expression forms of the period and parentheses for splitting text.
 */
package com.ibm.etools.team.sclm.bwb.util;

/**
 * IzServices constants.
 */
public interface IzServicesConstants {

	public static final String copyright = "Licensed Materials - Property of Example Software Ltd. 5724-T07(C) Copyright Example Software Ltd. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

	/**
	 * Literal forms for building text; passed to String.split, "." or "(" would be read as regex
	 * syntax, so use the *_REGEX constants there.
	 */
	public static final String LEFT_PAREN = "(";
	public static final String RIGHT_PAREN = ")";
	public static final String PERIOD = ".";
	public static final String COMMA = ",";
	public static final String COLON = ":";
	public static final String SPACE = " ";
	public static final String NEWLINE = "\n";
	public static final String TAB = "\t";

	// Regular Expressions
	public static final String PERIOD_REGEX = "\\.";
	/**
	 * The Java literal "\\(" is the two characters \( so the regex matches a literal parenthesis.
	 */
	public static final String LPAREN_REGEX = "\\(";
	public static final String RPAREN_REGEX = "\\)";

}

package com.ibm.etools.iseries.subsystems.qsys.commands;

/**
 * A class to break apart and hold structure of tokens in prompting parameter string,
 * splitting each token into a keyword and its value.
 */
public class QSYSParameterToken {
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	private String paramKeyword;
	private String paramValue;
	private String paramToken;

	private boolean isEnclosedWithBrackets;
	private boolean isProtected;

	/**
	 * Constructor for single parameter token
	 * 
	 * @param token
	 *            the parameter token
	 */
	public QSYSParameterToken(String token) {
		paramToken = token;
		// determine the location of the first opening parenthesis of token
		int parenLoc = token.indexOf("("); //$NON-NLS-1$
		// Only a token ending in ")" with some "(" is split; "SRCFILE(A/B" is kept whole as a
		// keyword with an empty value.
		if ((parenLoc != -1) && token.endsWith(")")) //$NON-NLS-1$
		{
			// The keyword is the text before the first "(", so "PARM(X(Y))" gives keyword PARM and
			// value "X(Y)".
			paramKeyword = token.substring(0, parenLoc).trim();
			// determine if the parm is protected
			if (paramKeyword.startsWith("?*") || paramKeyword.startsWith("?%")) {
				// The two-character "?*" or "?%" prefix is dropped from the raw token, e.g.
				// "?*PGM(X)" gives keyword PGM and marks it protected.
				paramKeyword = token.substring(2, parenLoc).trim();
				isProtected = true;
			} else
				isProtected = false;
			// value is what is between the parenthesis
			paramValue = token.substring(parenLoc + 1, token.length() - 1).trim();
			isEnclosedWithBrackets = true;
		} else {
			// a keyword with no value
			paramKeyword = token;
			paramValue = ""; //$NON-NLS-1$
			isEnclosedWithBrackets = false;
		}
	}

	/**
	 * Returns the paramValue.
	 * 
	 * @return String
	 */
	public String getValue() {
		return paramValue;
	}

	/**
	 * Returns the paramKeyword.
	 * 
	 * @return String
	 */
	public String getKeyword() {
		return paramKeyword;
	}

	/**
	 * Returns the total token string.
	 * 
	 * @return String
	 */
	public String getCompleteToken() {
		return paramToken;
	}

	/**
	 * Return whether value is contained within brackets
	 */
	public boolean isEnclosedWithBrackets() {
		return isEnclosedWithBrackets;
	}

	public boolean isProtected() {
		return isProtected;
	}

}

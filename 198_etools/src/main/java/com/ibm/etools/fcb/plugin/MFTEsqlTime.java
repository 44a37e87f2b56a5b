/*
 * Holds an ESQL time string after checking it has the form hh:mm:ss with an optional fraction of
 * one to six digits. The constructor checks each field against its range, and toString returns the
 * original text unchanged.
 */
package com.ibm.etools.fcb.plugin;

import java.util.StringTokenizer;

public class MFTEsqlTime {
	
	/**
	 * Copyright notice. 
	 */
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor"; //$NON-NLS-1$

	/**
	 * Stays null when the no-argument constructor is used.
	 */
	protected String time;

	public MFTEsqlTime() {
		super();
	}

	/**
	 * Validates a time of the form hh:mm:ss or hh:mm:ss.ffffff.
	 */
	public MFTEsqlTime(String time) throws IllegalArgumentException {
		this.time = time;
		
		// Returning the delimiters makes each colon its own token, so "12:30:45" gives five
		// tokens.
		StringTokenizer tokenizer = new StringTokenizer(time, ":", true);
		
		if (tokenizer.countTokens() != 5) {
			throw new IllegalArgumentException();
		}
		
		checkInput(tokenizer.nextToken(), 	2, 2, 0, 23);
		tokenizer.nextToken(); // ":"
		checkInput(tokenizer.nextToken(), 	2, 2, 0, 59);
		tokenizer.nextToken(); // ":"
		String remaining = tokenizer.nextToken();
		
		// At this point there is seconds.microseconds or just seconds
		StringTokenizer stk2 = new StringTokenizer(remaining, ".", true);
		
		final int count = stk2.countTokens();
		// "45.5" gives three tokens and "45" gives one. "45." gives two tokens and is rejected.
		if (count != 1 && count != 3) {
			throw new IllegalArgumentException();
		}
		
		checkInput(stk2.nextToken(),		2, 2, 0, 59);

		if (count == 3) {	
			// Skip the "." to reach the microseconds
			stk2.nextToken();
			checkInput(stk2.nextToken(),	1, 6, 0, 999999);
		}
	}
	
	private void checkInput(String string, int minLength, int maxLength, int minInteger, int maxInteger) 
		throws IllegalArgumentException {
			
		try {
			int length = string.length();
			if (length < minLength || length > maxLength) {
				throw new IllegalArgumentException();
			}
			// NumberFormatException is caught below and rethrown, so callers only ever see
			// IllegalArgumentException.
			int integer = Integer.parseInt(string);
			if (integer < minInteger || integer > maxInteger) {
				throw new IllegalArgumentException();
			}
		}
		catch (NumberFormatException e) {
			throw new IllegalArgumentException();
		}
			
	}

	/**
	 * Returns the string presentation for esql.
	 */
	public String toString() {
		return time;
	}

	/**
	 * Validates the same way as the constructor and throws on bad input.
	 */
	public static MFTEsqlTime valueOf(String time) {
		return new MFTEsqlTime(time);
	}
}

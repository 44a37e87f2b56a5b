/*
 * Static checks for date and time strings that report a bad value by throwing
 * IllegalArgumentException. validateDate splits on dashes and sends the numbers through a
 * GregorianCalendar to see whether they come back unchanged. validateTime splits on colons and
 * checks that each field is in range.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class DateTimeValidator {

	public static final String copyright = 
"Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 (C) Copyright " +
"Examplesoft 2002, 2005 All Rights Reserved. US Government Users Restricted " +
"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Examplesoft.";
	
	/**
	 * Default constructor.
	 */
	public DateTimeValidator() {
	}
	
	/**
	 * Validate a date is of format yyyy-MM-dd, and is a real date.
	 * If the date is not valid an IllegalArgumentException is thrown.
	 */
	public static void validateDate(String date) throws IllegalArgumentException {
		// StringTokenizer skips empty pieces, so "2005--01-02" still yields three tokens.
		StringTokenizer tokenizer = new StringTokenizer(date, "-"); //$NON-NLS-1$
		if (tokenizer.countTokens() != 3) {
			throw new IllegalArgumentException();
		}
		// A non-numeric token throws NumberFormatException, a subclass of
		// IllegalArgumentException, so the declared exception still covers it.
		int year = Integer.valueOf(tokenizer.nextToken()).intValue();
		int month = Integer.valueOf(tokenizer.nextToken()).intValue();
		int day = Integer.valueOf(tokenizer.nextToken()).intValue();
		// The lenient calendar rolls impossible dates forward, e.g. 2005-02-30 becomes March 2, so
		// a change in any field marks the date invalid. The month is zero-based, hence month - 1.
		GregorianCalendar calendar = new GregorianCalendar(year, month - 1, day);
		if (	calendar.get(Calendar.YEAR) != year ||
				calendar.get(Calendar.MONTH) != month - 1 ||
				calendar.get(Calendar.DAY_OF_MONTH) != day) {
			throw new IllegalArgumentException();
		}
	}
	
	
	/**
	 * Validate a time is of format HH:mm:ss[.uuuuuu].
	 * If the time is not valid an IllegalArgumentException is thrown.
	 */
	public static void validateTime(String time)
		throws IllegalArgumentException {
		StringTokenizer tokenizer = new StringTokenizer(time, ":");
		if (tokenizer.countTokens() != 3) {
			throw new IllegalArgumentException();
		}
		int hour = Integer.valueOf(tokenizer.nextToken()).intValue();
		int minute = Integer.valueOf(tokenizer.nextToken()).intValue();
		// Hours must be 0-23 and minutes 0-59, and both are checked before the seconds are parsed.
		if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
			throw new IllegalArgumentException();
		}
		// The third token may carry a fractional part after a dot, so it is split again.
		String secondsAndPerhapsMicroSeconds = tokenizer.nextToken();
		StringTokenizer tokenizer2 = new StringTokenizer(secondsAndPerhapsMicroSeconds, ".");
		int seconds = Integer.valueOf(tokenizer2.nextToken()).intValue();
		int microseconds = 0;
		if (tokenizer2.countTokens() == 2) {
			// has microseconds
			tokenizer2.nextToken();
			microseconds = Integer.valueOf(tokenizer2.nextToken()).intValue();
		}
		if (	seconds < 0 || seconds > 59 ||
				microseconds < 0 || microseconds > 999999) {
			throw new IllegalArgumentException();
		}
	}

}

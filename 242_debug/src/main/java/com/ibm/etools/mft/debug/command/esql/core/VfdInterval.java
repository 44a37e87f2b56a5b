/*
 * Debugger form of an ESQL interval value, made of a qualifier code, a sign and an Interval with
 * either year-month or day-second fields. getVfdIntervalAsString builds an ESQL literal. It picks
 * the fields the qualifier names, pads each one through get, and appends the keyword that
 * getQualifierAsString returns. The static getQualifier(String) maps a keyword back to its code.
 * The qualifier must belong to the same family as the constructor used. A day-to-second code on a
 * year-month value, or the reverse, makes get dereference a null part and throw
 * NullPointerException.
 */
package com.ibm.etools.mft.debug.command.esql.core;

import java.io.Serializable;

/**
 * 
 * Represents an ESQL interval data element.
 * 
 */
public class VfdInterval implements Serializable {
	/**
	 * The license information
	 */
	private static final String        copyrightNotice =
			"Licensed Materials - Property of Example Corp (c) Copyright Example Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final long serialVersionUID = 5239002117154171113L;
	private int qualifier;
	private int sign;
	private Interval interval;

	/**
	 * 
	 * Creates a day-to-second interval from the qualifier, sign and values.
	 * 
	 */
	public VfdInterval(int qualifier, int sign, int days, int hours, int mins,
			long microSeconds) {
		// The qualifier is not checked here; callers must pass a day-to-second family code, 1
		// through 15, to match the part built below.
		this.qualifier = qualifier;
		// Only the value 1 counts as positive; any other value makes getVfdIntervalAsString print
		// a minus sign.
		this.sign = sign;
		interval = new Interval(days, hours, mins, microSeconds);
	}

	/**
	 * @param qualifier
	 * @param sign
	 * @param years
	 * @param months
	 */
	public VfdInterval(int qualifier, int sign, int years, int months) {
		// Callers must pass 16, 32 or 48 here, since only the year-month part is built.
		this.qualifier = qualifier;
		this.sign = sign;
		interval = new Interval(years, months);
	}

	/**
	 * This returns the qualifier.
	 * @return the qualifier
	 */
	public int getQualifier() {
		return this.qualifier;
	}

	/**
	 * This gets the sign.
	 * @return the sign
	 */
	public int getSign() {
		return this.sign;
	}

	/**
	 * This returns the specified value for Y, M, D, H, U, or S. 
	 * @param value the specified value
	 * @return the specified value for Y, M, D, H, U, or S
	 */
	public String get(char value) {
		// A letter that matches no case leaves v at 0, so the method returns "00".
		int v = 0;

		switch (value) {
		case ESQLCoreConstants.DayInChar:
			// Throws NullPointerException if the object was built with the year-month constructor.
			v = interval.getDaySecond().getDays();
			break;

		case ESQLCoreConstants.HourInChar:
			v = interval.getDaySecond().getHours();
			break;

		case ESQLCoreConstants.MinuteInChar:
			v = interval.getDaySecond().getMinutes();
			break;

		case ESQLCoreConstants.MonthInChar:
			v = interval.getYearMonth().getMonths();
			break;

		case ESQLCoreConstants.SecondInChar:
			// The stored microsecond count is narrowed to int and printed as it is; for example, a
			// stored 5 becomes "05".
			v = new Long(interval.getDaySecond().getMicroseconds()).intValue();
			break;

		case ESQLCoreConstants.YearInChar:
			v = interval.getYearMonth().getYears();
			break;

		}

		// Must have at least two digits
		String zeroStr = new String();

		// Values below 10, negatives included, get a leading zero: 7 becomes "07" while 12 stays
		// "12".
		if (v < 10) {
			zeroStr += "0" + Integer.toString(v);
		} else {
			zeroStr = Integer.toString(v);
		}

		return zeroStr;
	}

	/**
	 * This returns the qualifier as String.
	 * @return the qualifier as String
	 */
	public String getQualifierAsString() {

		// Stays null when the qualifier matches no case, and getVfdIntervalAsString then appends
		// the text "null".
		String strQualifier = null;

		switch (this.qualifier) {
		case ESQLCoreConstants.INTERVAL_SECOND:
			strQualifier = ESQLCoreConstants.SECOND;
			break;

		case ESQLCoreConstants.INTERVAL_MINUTE:
			strQualifier = ESQLCoreConstants.MINUTE;
			break;

		case ESQLCoreConstants.INTERVAL_MINUTE_TO_SECOND:
			strQualifier = ESQLCoreConstants.MINUTE_TO_SECOND;
			break;

		case ESQLCoreConstants.INTERVAL_HOUR:
			strQualifier = ESQLCoreConstants.HOUR;
			break;

		case ESQLCoreConstants.INTERVAL_HOUR_TO_MINUTE:
			strQualifier = ESQLCoreConstants.HOUR_TO_MINUTE;
			break;

		case ESQLCoreConstants.INTERVAL_HOUR_TO_SECOND:
			strQualifier = ESQLCoreConstants.HOUR_TO_SECOND;
			break;

		case ESQLCoreConstants.INTERVAL_DAY:
			strQualifier = ESQLCoreConstants.DAY;
			break;

		case ESQLCoreConstants.INTERVAL_DAY_TO_HOUR:
			strQualifier = ESQLCoreConstants.DAY_TO_HOUR;
			break;

		case ESQLCoreConstants.INTERVAL_DAY_TO_MINUTE:
			strQualifier = ESQLCoreConstants.DAY_TO_MINUTE;
			break;

		case ESQLCoreConstants.INTERVAL_DAY_TO_SECOND:
			strQualifier = ESQLCoreConstants.DAY_TO_SECOND;
			break;

		case ESQLCoreConstants.INTERVAL_MONTH:
			strQualifier = ESQLCoreConstants.MONTH;
			break;

		case ESQLCoreConstants.INTERVAL_YEAR:
			strQualifier = ESQLCoreConstants.YEAR;
			break;

		case ESQLCoreConstants.INTERVAL_YEAR_TO_MONTH:
			strQualifier = ESQLCoreConstants.YEAR_TO_MONTH;
			break;

		}

		return strQualifier;
	}

	/**
	 * This returns the ESQL interval as String.
	 * @return the ESQL interval as String
	 */
	public String getVfdIntervalAsString() {

		// Trace: qualifier 6, sign 1, hours 1 and minutes 5 give "INTERVAL '01:05' HOUR TO
		// MINUTE"; qualifier 15, sign -1, with 2, 3, 4 and 5 give "INTERVAL '-02 03:04:05' DAY TO
		// SECOND".
		StringBuffer intervalAsString = new StringBuffer(
				ESQLCoreConstants.INTERVAL);
		// Sign and 2 values
		intervalAsString.append(" '");
		// Any sign other than exactly 1 gets a leading "-" inside the quotes.
		intervalAsString.append((this.sign) == 1 ? "" : "-");

		// Value
		switch (this.qualifier) {
		case ESQLCoreConstants.INTERVAL_SECOND:
			intervalAsString.append(get(ESQLCoreConstants.SecondInChar));
			break;

		case ESQLCoreConstants.INTERVAL_MINUTE:
			intervalAsString.append(get(ESQLCoreConstants.MinuteInChar));
			break;

		case ESQLCoreConstants.INTERVAL_MINUTE_TO_SECOND:
			intervalAsString.append(get(ESQLCoreConstants.MinuteInChar)).append(
					":").append(get(ESQLCoreConstants.SecondInChar));
			break;

		case ESQLCoreConstants.INTERVAL_HOUR:
			intervalAsString.append(get(ESQLCoreConstants.HourInChar));
			break;

		case ESQLCoreConstants.INTERVAL_HOUR_TO_MINUTE:
			intervalAsString.append(get(ESQLCoreConstants.HourInChar)).append(
					":").append(get(ESQLCoreConstants.MinuteInChar));
			break;

		case ESQLCoreConstants.INTERVAL_HOUR_TO_SECOND:
			intervalAsString.append(get(ESQLCoreConstants.HourInChar)).append(
					":").append(get(ESQLCoreConstants.MinuteInChar)).append(":")
					.append(get(ESQLCoreConstants.SecondInChar));
			break;

		case ESQLCoreConstants.INTERVAL_DAY:
			intervalAsString.append(get(ESQLCoreConstants.DayInChar));
			break;

		case ESQLCoreConstants.INTERVAL_DAY_TO_HOUR:
			// Day ranges put a space between the day and the time fields and colons between the
			// time fields, while year to month uses a hyphen.
			intervalAsString.append(get(ESQLCoreConstants.DayInChar)).append(
					" ").append(get(ESQLCoreConstants.HourInChar));
			break;

		case ESQLCoreConstants.INTERVAL_DAY_TO_MINUTE:
			intervalAsString.append(get(ESQLCoreConstants.DayInChar)).append(
					" ").append(get(ESQLCoreConstants.HourInChar)).append(":")
					.append(get(ESQLCoreConstants.MinuteInChar));
			break;

		case ESQLCoreConstants.INTERVAL_DAY_TO_SECOND:
			intervalAsString.append(get(ESQLCoreConstants.DayInChar)).append(
					" ").append(get(ESQLCoreConstants.HourInChar)).append(":")
					.append(get(ESQLCoreConstants.MinuteInChar)).append(":")
					.append(get(ESQLCoreConstants.SecondInChar));
			break;

		case ESQLCoreConstants.INTERVAL_MONTH:
			intervalAsString.append(get(ESQLCoreConstants.MonthInChar));
			break;

		case ESQLCoreConstants.INTERVAL_YEAR:
			intervalAsString.append(get(ESQLCoreConstants.YearInChar));
			break;

		case ESQLCoreConstants.INTERVAL_YEAR_TO_MONTH:
			intervalAsString.append(get(ESQLCoreConstants.YearInChar)).append(
					"-").append(get(ESQLCoreConstants.MonthInChar));
			break;

		}

		// qualifier as String
		intervalAsString.append("' ");
		// For an unknown qualifier the quotes hold only the sign, and the keyword comes out as
		// "null".
		intervalAsString.append(getQualifierAsString());

		return intervalAsString.toString();
	}

	/**
	 * This returns the qualifier based on the String representation.
	 * @param strQualifier the String representation
	 * @return the qualifier
	 */
	public static int getQualifier(String strQualifier) {
		// Matching ignores case but needs exact spacing, so "year to month" matches while "YEAR
		// TO  MONTH" does not; a null argument throws NullPointerException.
		if (strQualifier.equalsIgnoreCase(ESQLCoreConstants.YEAR)) {
			return ESQLCoreConstants.INTERVAL_YEAR;
		} else if (strQualifier
				.equalsIgnoreCase(ESQLCoreConstants.MONTH)) {
			return ESQLCoreConstants.INTERVAL_MONTH;
		} else if (strQualifier
				.equalsIgnoreCase(ESQLCoreConstants.YEAR_TO_MONTH)) {
			return ESQLCoreConstants.INTERVAL_YEAR_TO_MONTH;
		} else if (strQualifier.equalsIgnoreCase(ESQLCoreConstants.DAY)) {
			return ESQLCoreConstants.INTERVAL_DAY;
		} else if (strQualifier
				.equalsIgnoreCase(ESQLCoreConstants.DAY_TO_HOUR)) {
			return ESQLCoreConstants.INTERVAL_DAY_TO_HOUR;
		} else if (strQualifier
				.equalsIgnoreCase(ESQLCoreConstants.DAY_TO_MINUTE)) {
			return ESQLCoreConstants.INTERVAL_DAY_TO_MINUTE;
		} else if (strQualifier
				.equalsIgnoreCase(ESQLCoreConstants.DAY_TO_SECOND)) {
			return ESQLCoreConstants.INTERVAL_DAY_TO_SECOND;
		} else if (strQualifier.equalsIgnoreCase(ESQLCoreConstants.HOUR)) {
			return ESQLCoreConstants.INTERVAL_HOUR;
		} else if (strQualifier
				.equalsIgnoreCase(ESQLCoreConstants.HOUR_TO_MINUTE)) {
			return ESQLCoreConstants.INTERVAL_HOUR_TO_MINUTE;
		} else if (strQualifier
				.equalsIgnoreCase(ESQLCoreConstants.HOUR_TO_SECOND)) {
			return ESQLCoreConstants.INTERVAL_HOUR_TO_SECOND;
		} else if (strQualifier.equalsIgnoreCase(ESQLCoreConstants.MINUTE)) {
			return ESQLCoreConstants.INTERVAL_MINUTE;
		} else if (strQualifier
				.equalsIgnoreCase(ESQLCoreConstants.MINUTE_TO_SECOND)) {
			return ESQLCoreConstants.INTERVAL_MINUTE_TO_SECOND;
		} else if (strQualifier.equalsIgnoreCase(ESQLCoreConstants.SECOND)) {
			return ESQLCoreConstants.INTERVAL_SECOND;
		} else {
			// -1 is not a qualifier code, so a VfdInterval built with it gets null from
			// getQualifierAsString.
			return -1;
		}
	}
}

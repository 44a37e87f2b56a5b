/*
 * Constants for the ESQL debug core. The unit letters are the keys VfdInterval.get accepts to pick
 * interval fields. The interval qualifier codes are bit sets, and each has an ESQL keyword
 * spelling. The message texts are the ones that constructors put in the exceptions they throw for
 * null input.
 */
package com.ibm.etools.mft.debug.command.esql.core;

/**
 * This interface represents the constants used in the ESQL Core package.
 */
public interface ESQLCoreConstants {
	/**
	 * The license information
	 */
	public static final String copyrightNotice = "Licensed Materials - Property of Example Corp (c) Copyright Example Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String INTERVAL = "INTERVAL";
	public static final char YearInChar = 'Y';
	public static final char MonthInChar = 'M';
	public static final char DayInChar = 'D';
	public static final char HourInChar = 'H';
	/**
	 * Minute uses 'U' because 'M' already stands for month; these letters are switch case labels
	 * in VfdInterval.get, so each must stay distinct or that switch will not compile.
	 */
	public static final char MinuteInChar = 'U';
	public static final char SecondInChar = 'S';

	// Interval qualifiers: one bit per unit, ranges combine the bits of their units
	public static final int INTERVAL_SECOND = 1;

	public static final int INTERVAL_MINUTE = 2;

	/**
	 * Range codes are the OR of their unit bits: minute to second is 2|1 = 3, day to second is
	 * 8|4|2|1 = 15, and year to month is 32|16 = 48; every code must stay unique because
	 * VfdInterval switches on them.
	 */
	public static final int INTERVAL_MINUTE_TO_SECOND = 3;

	public static final int INTERVAL_HOUR = 4;

	public static final int INTERVAL_HOUR_TO_MINUTE = 6;

	public static final int INTERVAL_HOUR_TO_SECOND = 7;

	public static final int INTERVAL_DAY = 8;

	public static final int INTERVAL_DAY_TO_HOUR = 12;

	public static final int INTERVAL_DAY_TO_MINUTE = 14;

	public static final int INTERVAL_DAY_TO_SECOND = 15;

	public static final int INTERVAL_MONTH = 16;

	public static final int INTERVAL_YEAR = 32;

	public static final int INTERVAL_YEAR_TO_MONTH = 48;

	/**
	 * These keyword spellings are printed after the quoted value in
	 * VfdInterval.getVfdIntervalAsString and are matched case-insensitively, including the single
	 * spaces, by VfdInterval.getQualifier(String).
	 */
	public static final String SECOND = "SECOND";

	public static final String MINUTE = "MINUTE";

	public static final String MINUTE_TO_SECOND = "MINUTE TO SECOND";

	public static final String HOUR = "HOUR";

	public static final String HOUR_TO_MINUTE = "HOUR TO MINUTE";

	public static final String HOUR_TO_SECOND = "HOUR TO SECOND";

	public static final String DAY = "DAY";

	public static final String DAY_TO_HOUR = "DAY TO HOUR";

	public static final String DAY_TO_MINUTE = "DAY TO MINUTE";

	public static final String DAY_TO_SECOND = "DAY TO SECOND";

	public static final String MONTH = "MONTH";

	public static final String YEAR = "YEAR";

	public static final String YEAR_TO_MONTH = "YEAR TO MONTH";

	public static final String WRONG_PROTOCOL_TYPE = "breakpoint Protocol is wrong";
	/**
	 * Used by ESQLBreakpointContainer when its name list is null.
	 */
	public static final String NULL_BREAKPOINT_NAME = "breakpoint name is wrong";
	public static final String NULL_STACK_FRAME = "no call stack frame.";
	public static final String NULL_CALLSTACK = " call stack is null in pause command";
	/**
	 * Used by ESQLVariableContainer when the variable passed to it is null.
	 */
	public static final String NULL_VARIABLE = " no variable";
	public static final String ERROR_INTERVAL_VALUE = "can not get value from the flow engine.";

}

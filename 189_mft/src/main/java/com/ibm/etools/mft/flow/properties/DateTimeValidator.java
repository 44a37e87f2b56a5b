/*
 * Checks that a date string in year-month-day form and a time string in hour:minute:second form
 * name real values, returning quietly when they do and throwing IllegalArgumentException when they
 * don't. Non-numeric parts also fail, because the NumberFormatException from Integer.valueOf is a
 * subclass of IllegalArgumentException.
 */
package com.ibm.etools.mft.flow.properties;

import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class DateTimeValidator {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static void validateDate(String date) throws IllegalArgumentException {
    StringTokenizer tokenizer = new StringTokenizer(date, "-"); //$NON-NLS-1$
    // Should have 3 parts
    if (tokenizer.countTokens() != 3)
      throw new IllegalArgumentException();

    int year = Integer.valueOf(tokenizer.nextToken()).intValue();
    int month = Integer.valueOf(tokenizer.nextToken()).intValue();
    int day = Integer.valueOf(tokenizer.nextToken()).intValue();

    // The calendar is lenient, so out-of-range fields roll over instead of failing. For 2021-02-30
    // it becomes 2 March, so the month read back is 2 rather than 1 and the date is rejected.
    GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
    if (cal.get(GregorianCalendar.YEAR) != year || cal.get(GregorianCalendar.MONTH) != month - 1 ||
        cal.get(GregorianCalendar.DAY_OF_MONTH) != day)
      throw new IllegalArgumentException();
  }

  public static void validateTime(String time) throws IllegalArgumentException {
    StringTokenizer tokenizer = new StringTokenizer(time, ":"); //$NON-NLS-1$
    // Should have 3 parts
    if (tokenizer.countTokens() != 3) {
      throw new IllegalArgumentException();
    }
    int hour = Integer.valueOf(tokenizer.nextToken()).intValue();
    int min = Integer.valueOf(tokenizer.nextToken()).intValue();
    if (!((hour >= 0) && (hour <= 23) && (min >= 0) && (min <= 59))) {
      throw new IllegalArgumentException();
    }
    // Get the seconds and nanoseconds
    String secString = tokenizer.nextToken();
    StringTokenizer secTokenizer = new StringTokenizer(secString, "."); //$NON-NLS-1$
    int secs = Integer.valueOf(secTokenizer.nextToken()).intValue();
    int nanos = 0;
    // The seconds token has already been consumed, so this counts what remains after it: nanos are
    // read only when exactly two more dot-separated pieces follow, and the first of those is
    // skipped.
    if (secTokenizer.countTokens() == 2) {
      secTokenizer.nextToken();
      nanos = Integer.valueOf(secTokenizer.nextToken()).intValue();
    }
    if (!((secs >= 0) && (secs <= 59) && (nanos >= 0) && (nanos <= 999999))) {
      throw new IllegalArgumentException();
    }
  }
}

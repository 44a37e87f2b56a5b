package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * This class provides timezone-aware date conversions for Java
 * and SQL date types.
 * 
 * Values are formatted in the "GMT" timezone. When parsing,
 * the following timezone suffixes are recognized:
 * 
 * 		1) "Z" selects the "GMT" timezone.
 * 		2) "+hh:mm" selects the "GMT+hh:mm" timezone.
 * 		3) "-hh:mm" selects the "GMT-hh:mm" timezone.
 * 		   When no suffix is given, the default timezone is used.
 * 
 * For example, "1999-05-31Z", "2000-01-01+05:00", "2001-06-29-03:30".
 *
 *
 */
public class DxxDateTimeFormat {

  /**
   * Copyright header
   */
  public static final String copyright =
    "(c) Copyright IBM Corporation 2000, 2002.";	

  // Date patterns
  public static final String DATE_PATTERN = "yyyy-MM-dd";
  public static final String TIME_PATTERN = "HH:mm:ss";
  public static final String DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

  // Tokenized values
  private String yyyymmdd;
  private String hhmmss;
  private int nanos;
  private String timezone;

  /**
   * Constructor for DxxDateTimeFormat.
   */
  public DxxDateTimeFormat() {
    super();
  }

  /**
   * Formats the date in the GMT timezone.
   * 
   * @return String
   */
  public String format(Date date) {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "format(Date)",
      "trace entry");
    // A new formatter is made on each call, because SimpleDateFormat is not thread-safe.
    SimpleDateFormat formatter = new SimpleDateFormat(DATE_PATTERN);
    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    return formatter.format(date) + "Z";
  }

  /**
   * Formats the time in the GMT timezone.
   * 
   * @return String
   */
  public String format(Time time) {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "format(Time)",
      "trace entry");
    SimpleDateFormat formatter = new SimpleDateFormat(TIME_PATTERN + ".SSS");
    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    return formatter.format(time) + "Z";
  }

  /**
   * Formats the timestamp in the GMT timezone.
   * 
   * @return String
   */
  public String format(Timestamp ts) {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "format(Timestamp)",
      "trace entry");    
    // Put main part of the date out
    SimpleDateFormat formatter = new SimpleDateFormat(DATETIME_PATTERN);
    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    String dateTime = formatter.format(ts);
    // Append the fractional seconds without trailing zeros (at least three digits) and the timezone
    String millis = "" + ts.getNanos();
    // Pads nanos to nine digits, then strips trailing zeros but keeps at least three; for example,
    // 120000000 nanos gives "120", and 5 nanos gives "000000005".
    while (millis.length() < 9)
      millis = "0" + millis;
    while (millis.length() > 3 && millis.endsWith("0"))
      millis = millis.substring(0, millis.length() - 1);
    return dateTime + "." + millis + "Z";
  }

  /**
   * Creates a formatter that uses the tokenized timezone, if any.
   */
  private SimpleDateFormat makeSimpleDateFormat(String pattern) {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "makeSimpleDataFormat(String)",
      "trace entry");
    SimpleDateFormat formatter = new SimpleDateFormat(pattern);
    if (timezone != null)
      formatter.setTimeZone(TimeZone.getTimeZone(timezone));
    return formatter;
  }

  /** 
   * Parsed string can have local GMT offset.
   */
  public Date parseDate(String s) throws IllegalArgumentException {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "parseDate(String)",
      "trace entry");
    try {
      // Tokenize date components: filter out timezone
      s = s.trim();
      // This sets yyyymmdd and timezone as instance state, so parse calls on a shared instance
      // must not overlap.
      tokenizeDate(s);
      // Generic date format
      SimpleDateFormat formatter = makeSimpleDateFormat(DATE_PATTERN);
      // Parse the date value
      java.util.Date date = formatter.parse(yyyymmdd);
      //
      // Make adjustments for both user preferred timezone and server time zone
      long value = date.getTime();
      // Shifts the result by the difference between the server's raw offset and the parsed zone's
      // raw offset. Daylight saving is ignored because only raw offsets are used.
      long delta =
        TimeZone.getDefault().getRawOffset()
          - formatter.getTimeZone().getRawOffset();
      // Adjust the sql date to server time
      java.util.Date temp = new java.util.Date(value - delta);
      long time = temp.getTime();
      // Return the adjusted time
      return new Date(time);
    }
    catch (Exception e) {
      WORFLogger.getLogger().log((short) 7, this, "parseDate", e);
      throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_022", s));
    }
  }

  /**
   * Parses a date and time value.
   */
  public Timestamp parseDateTime(String ds) throws IllegalArgumentException {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "parseDateTime",
      "trace entry");

    try {
      ds = ds.trim();
      // Tokenize date and time components: set timezone
      tokenizeDateTime(ds);
      // Generic date format
      SimpleDateFormat formatter = makeSimpleDateFormat(DATETIME_PATTERN);
      // Parse the date value in the tokenized timezone
      long time = formatter.parse(yyyymmdd + 'T' + hhmmss).getTime();
      Timestamp result = new Timestamp(time);
      // Adjust fractional seconds
      result.setNanos(nanos);
      return result;
    }
    catch (Exception e) {
      WORFLogger.getLogger().log((short) 7, this, "parseDateTime", e);
      throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_023", ds));
    }
  }

  /**
   * Parses a time value.
   */
  public Time parseTime(String s) throws IllegalArgumentException {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "parseTime(String)",
      "trace entry");
    try {
      // tokenize the time components: filter out fractional seconds, set timezone
      s = s.trim();
      // Timezone is only updated when fractional seconds are present; otherwise it keeps whatever
      // value an earlier call left behind.
      tokenizeTime(s);
      // Generic time format
      SimpleDateFormat formatter = makeSimpleDateFormat(TIME_PATTERN);
      // Get the parsed time
      long time = formatter.parse(hhmmss).getTime();
      // Add fractional milliseconds
      int millis = nanos / 1000000; // 0-999
      return new Time(time + millis);
    }
    catch (Exception e) {
      WORFLogger.getLogger().log((short) 7, this, "parseTime", e);
      throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_024", s));
    }
  }

  /**
   * Sets the tokens yyyymmdd and timezone.
   *
   * @param 	s			String to be tokenized
   */
  private void tokenizeDate(String s) {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "tokenizeDate(String)",
      "trace entry");
    // The search for a timezone starts after the second '-'; for example, in "2001-06-29-03:30" it
    // starts at index 8, so the date's own dashes are not taken for a negative offset.
    int yyyymmdd2 = 1 + s.indexOf('-', 1 + s.indexOf('-', 1));
    yyyymmdd = tokenizeTimeZone(s, yyyymmdd2);
  }

  /**
   * Sets the tokens yyyymmdd, hhmmss, nanos and timezone.
   *
   * @param	s			String to be tokenized
   */
  private void tokenizeDateTime(String s) {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "tokenizeDateTime(String)",
      "trace entry");
    int t = s.indexOf('T');
    // If there is no 'T', indexOf returns -1 and substring throws; the caller turns this into an
    // IllegalArgumentException.
    yyyymmdd = s.substring(0, t);
    tokenizeTime(s.substring(t + 1));
  }

  /**
   * Sets the tokens hhmmss and nanos, and the timezone when
   * fractional seconds are present.
   *
   * @param	s			String to be tokenized
   */
  private void tokenizeTime(String s) {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "tokenizeTime(String)",
      "trace entry");
    int milliStart = s.indexOf('.');
    if (milliStart != -1) {
      hhmmss = s.substring(0, milliStart);
      // The fraction is parsed as a decimal with the leading '.', after the timezone is stripped;
      // for example, ".5Z" gives 0.5 and 500000000 nanos. Searching from index 1 skips the dot.
      nanos = (int) (Double.parseDouble(tokenizeTimeZone(s.substring(milliStart), 1)) * 1000000000);
    }
    else {
      hhmmss = s;
      nanos = 0;
    }
  }

  /**
   * <code>tokenizeTimeZone</code> searches for the "Z", "+", "-" GMT
   * timezone offset delimiter. Upon success the string is segregated,
   * the timezone is set accordingly, and the timezone segment
   * is stripped.
   * 
   * This method sets the timezone instance variable
   * 
   * @param 	s			String to be tokenized
   * @param	start		Point from which the search for a GMT timezone is made
   * @return		String with timezone component removed 
   */
  private String tokenizeTimeZone(String s, int start) {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "tokeinzeTimeZone(String, int)",
      "trace entry");
    int i;
    // "Z" selects GMT; the value before it is returned without timezone
    if ((i = s.indexOf('Z', start)) != -1) {
      timezone = "GMT";
      return s.substring(0, i);
    }
    // Define + timezone
    else if ((i = s.indexOf('+', start)) != -1) {
      // The sign and offset are kept as given; for example, "+05:00" gives "GMT+05:00".
      timezone = "GMT" + s.substring(i);
      return s.substring(0, i);
    }
    else if ((i = s.indexOf('-', start)) != -1) {
      timezone = "GMT" + s.substring(i);
      return s.substring(0, i);
    }
    else {
      timezone = null;
      return s;
    }
  }
}

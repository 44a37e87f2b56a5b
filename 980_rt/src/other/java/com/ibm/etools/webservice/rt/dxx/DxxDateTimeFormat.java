package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Parses and formats date, time, and timestamp values in the XML schema
 * form, including the optional Z, +HH:mm and -HH:mm time zone suffixes.
 */
public class DxxDateTimeFormat {
	public static final String copyright = "(c) Copyright Acme Widgets 2000, 2002.";

	public final static String DATE_PATTERN     = "yyyy-MM-dd";
	public final static String TIME_PATTERN     = "HH:mm:ss";
	public final static String DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

	private String yyyymmdd;
	private String hhmmss;
	private int nanos;
	private String timezone;

    /**
     * Format a date according to XML schema specification, adding 'Z' to the formatting result.
     * @param d_date the SQL date to be formated
     * @return the string of the SQL date
     */
	public String format(Date d_date) {
	    
	    WORFLogger.getLogger().log((short) 4, this, "format(Date)", "trace entry");
	    
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
		// all values are output using the UTC timezone
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		// The pattern is applied in GMT, which is what the appended Z asserts.
		return format.format(d_date)+"Z";
	}

    /**
     * Format a time according to XML schema specification, adding 'Z' to the formatting result.
     * @param d_time the SQL time to be formated
     * @return the string of the SQL time
     */
	public String format(java.sql.Time d_time) {
	    
	    WORFLogger.getLogger().log((short) 4, this, "format(Time)", "trace entry");
	    
		// The .SSS adds milliseconds, always three digits.
		SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN+".SSS");
		// all values are output using the UTC timezone
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(d_time)+"Z";
	}

    /**
     * Format a timestamp according to XML schema specification, adding 'Z' to the formatting result.
     * @param d_datetime the SQL datetime to be formated
     * @return the string of the SQL datetime
     */
	public java.lang.String format(java.sql.Timestamp d_datetime) {
	    
	    WORFLogger.getLogger().log((short) 4, this, "format(Timestamp)", "trace entry");
		SimpleDateFormat format = new SimpleDateFormat(DATETIME_PATTERN);
		// all values are output using the UTC timezone
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		String t_s = format.format(d_datetime);

		// The fraction part is always output, taken from getNanos().
		String t_nanos = "" + d_datetime.getNanos();

		// Padding to 9 digits keeps the fraction's leading zeros before trimming. 120000000 gives
		// .120, 5000 gives .000005 and 0 gives .000.
		while (t_nanos.length() < 9)
			t_nanos = '0' + t_nanos;

		// Trim trailing zeros, but keep at least 3 digits.
		while (t_nanos.length() > 3 && t_nanos.endsWith("0"))
			t_nanos = t_nanos.substring(0, t_nanos.length() - 1);
		return t_s+"."+t_nanos+"Z";
	}

	/* Constructs a SimpleDateFormat in specific timezone. */
	private SimpleDateFormat makeSimpleDateFormat(String t_pattern) {
		
		WORFLogger.getLogger().log((short) 4, this, "makeSimpleDataFormat(String)", "trace entry");
		SimpleDateFormat t_format = new SimpleDateFormat(t_pattern);

		// timezone is set by the last tokenize call, so a tokenize step must run before this. When
		// it is null, the JVM default zone applies.
		if (timezone != null) t_format.setTimeZone(TimeZone.getTimeZone(timezone));

		return t_format;
	}
	
	public Date parseDate(String d_date) throws IllegalArgumentException {
		
		WORFLogger.getLogger().log((short) 4, this, "parseDate(String)", "trace entry");
		try {
			d_date = d_date.trim(); // cut the white spaces;
			tokenizeDate(d_date); // set the timezone

			// The value is parsed in the input's zone, then shifted by the difference of the
			// default and input raw offsets, giving midnight of the same day in the default zone.
			// With default GMT+01:00 and a Z input, the value moves back 3600000 ms. Raw offsets
			// ignore daylight saving.
			SimpleDateFormat t_format = makeSimpleDateFormat(DATE_PATTERN);
			java.util.Date t_date = t_format.parse(yyyymmdd);

			// so, the time is in this default time zone
			long t_time_1 = TimeZone.getDefault().getRawOffset();
			// Offset this special timezone
			long t_time_2 = t_format.getTimeZone().getRawOffset();

			// subtract the millitime difference between the 2 timezones.
			java.util.Date t_tempDate = new java.util.Date(t_date.getTime() - (t_time_1-t_time_2));
			long l = t_tempDate.getTime();

			return new java.sql.Date(l);
		}
		catch (java.lang.Exception e) {
		    
		    // Any failure, null input included, is logged and rethrown as IllegalArgumentException
		    // with WORF_MSG_022.
		    WORFLogger.getLogger().log((short) 7, this, "parseDate", e);
		    String message = WORFMessages.getMessage("WORF_MSG_022", d_date);
			throw new IllegalArgumentException(message);
		}
	}

	public Timestamp parseDateTime(String d_dateTime) throws IllegalArgumentException {
	    WORFLogger.getLogger().log((short) 4, this, "parseDateTime", "trace entry");
		try {
			d_dateTime = d_dateTime.trim();
			// Input without 'T' makes substring fail in tokenizeDateTime, which ends up as
			// WORF_MSG_023.
			tokenizeDateTime(d_dateTime);

			SimpleDateFormat t_format = makeSimpleDateFormat(DATETIME_PATTERN);
			long t_time = t_format.parse(yyyymmdd+'T'+hhmmss).getTime();
			java.sql.Timestamp t_temp = new java.sql.Timestamp(t_time);
			// The fraction comes from the input, and setNanos replaces any milliseconds the parse
			// produced.
			t_temp.setNanos(nanos);

			return t_temp;
		}
		catch (java.lang.Exception e) {
		    WORFLogger.getLogger().log((short) 7, this, "parseDateTime", e);
		    String message = WORFMessages.getMessage("WORF_MSG_023", d_dateTime);
			throw new IllegalArgumentException(message);
		}
	}

	public java.sql.Time parseTime(String d_time) throws IllegalArgumentException {
	    
	    WORFLogger.getLogger().log((short) 4, this, "parseTime(String)", "trace entry");
		try {
			d_time = d_time.trim();
			tokenizeTime(d_time);

			SimpleDateFormat t_format = makeSimpleDateFormat(TIME_PATTERN);
			long t_time = t_format.parse(hhmmss).getTime();
			// Only milliseconds survive: .1234567 adds 123 ms.
			int t_msTime = nanos/1000000; // now, only ms precision!
			return new java.sql.Time(t_time + t_msTime);
		}
		catch (java.lang.Exception e) {
		    WORFLogger.getLogger().log((short) 7, this, "parseTime", e);
		    String message = WORFMessages.getMessage("WORF_MSG_024", d_time);
			throw new IllegalArgumentException(message);
		}
	}

	private void tokenizeDate(String d_date) {
	    
	    WORFLogger.getLogger().log((short) 4, this, "tokenizeDate(String)", "trace entry");
		// Skips both date hyphens, so the zone search starts after the day and a '-' offset is not
		// taken for a separator. The first hyphen is searched from index 1.
		int t_index = d_date.indexOf( // Get the second end of date
			'-',
			1 + d_date.indexOf('-',1) // Get the first end of date
		);

		yyyymmdd = tokenizeTimeZone(d_date, t_index + 1);
	}

	private void tokenizeDateTime(String d_dateTime) {
	    WORFLogger.getLogger().log((short) 4, this, "tokenizeDateTime(String)", "trace entry");
		int t_index = d_dateTime.indexOf('T');
		yyyymmdd = d_dateTime.substring(0,t_index);
		tokenizeTime(d_dateTime.substring(t_index+1));
	}

	private void tokenizeTime(String d_time) {
	    WORFLogger.getLogger().log((short) 4, this, "tokenizeTime(String)", "trace entry");
		int t_index = d_time.indexOf('.');
		if (t_index != -1) {
			hhmmss = d_time.substring(0, t_index);
			// The fraction keeps its dot, and the zone search starts just past it. ".5+02:00"
			// gives 0.5 seconds, 500000000 nanos and zone GMT+02:00.
			nanos = (int) (Double.parseDouble(tokenizeTimeZone(d_time.substring(t_index), 1))*1000000000);
		} else {
			hhmmss = d_time;
			nanos = 0;
		}
	}


	private String tokenizeTimeZone(String d_dateTimeZone, int d_fromIndex) {
	    WORFLogger.getLogger().log((short) 4, this, "tokeinzeTimeZone(String, int)", "trace entry");
		// 'Z' is checked before '+', and '+' before '-'. A suffix is appended to GMT, so "-05:00"
		// gives the ID GMT-05:00. TimeZone maps an ID it does not recognise to GMT.
		int t_index = d_dateTimeZone.indexOf('Z',d_fromIndex);
		if (t_index != -1) {
			timezone = "GMT"; // timezone 's type is string
			return d_dateTimeZone.substring(0,t_index);
		}

		t_index = d_dateTimeZone.indexOf('+',d_fromIndex);
		if (t_index != -1) {
			timezone = "GMT" + d_dateTimeZone.substring(t_index);
			return d_dateTimeZone.substring(0,t_index);
		}

		t_index = d_dateTimeZone.indexOf('-',d_fromIndex);
		if (t_index != -1) {
			timezone = "GMT" + d_dateTimeZone.substring(t_index);
			return d_dateTimeZone.substring(0,t_index);
		}

		// found no optional timezone info
		timezone = null;
		return d_dateTimeZone;
	}
}

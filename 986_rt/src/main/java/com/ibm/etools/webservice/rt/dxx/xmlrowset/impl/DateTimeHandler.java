package com.ibm.etools.webservice.rt.dxx.xmlrowset.impl;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * DateTimeHandler
 * Writes SQL dates, times and timestamps in their XML Schema forms (xsd:date, xsd:time,
 * xsd:dateTime), in local time.
 */
public class DateTimeHandler {

	public static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date); //$NON-NLS-1$
	}

	public static String format(Time time) {
		return new SimpleDateFormat("HH:mm:ss").format(time); //$NON-NLS-1$
	}

	/**
	 * The timestamp with its fraction of a second (nanoseconds, trailing zeros dropped).
	 */
	public static String format(Timestamp timestamp) {
		String text = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(timestamp); //$NON-NLS-1$
		int nanos = timestamp.getNanos();
		if (nanos != 0) {
			String fraction = Integer.toString(1000000000 + nanos).substring(1);
			int end = fraction.length();
			while (end > 1 && fraction.charAt(end - 1) == '0')
				end--;
			text += "." + fraction.substring(0, end); //$NON-NLS-1$
		}
		return text;
	}
}

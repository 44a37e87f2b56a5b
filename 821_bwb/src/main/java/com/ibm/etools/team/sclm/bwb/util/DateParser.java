package com.ibm.etools.team.sclm.bwb.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Reads the dates and times of SCLM listings: a date as year, month and day separated by "/" or
 * "-" (for example 2009/03/15), a time as hours, minutes and optional seconds and hundredths
 * (13:45, 13:45:22 or 13:45:22.15).
 */
public class DateParser {

	private DateParser() {
	}

	/** The moment, in this machine's time zone; null when the date or time cannot be read. */
	public static Date getDate(String date, String time) {
		if (date == null) {
			return null;
		}
		String[] d = date.trim().split("[/\\-]"); //$NON-NLS-1$
		if (d.length != 3) {
			return null;
		}
		try {
			int year = Integer.parseInt(d[0].trim());
			int month = Integer.parseInt(d[1].trim());
			int day = Integer.parseInt(d[2].trim());
			int hour = 0, minute = 0, second = 0, hundredths = 0;
			if (time != null && time.trim().length() > 0) {
				String t = time.trim();
				int dot = t.indexOf('.');
				if (dot >= 0) {
					String h = t.substring(dot + 1);
					hundredths = h.length() == 0 ? 0 : Integer.parseInt(h.length() > 2 ? h.substring(0, 2) : h);
					t = t.substring(0, dot);
				}
				String[] parts = t.split(":"); //$NON-NLS-1$
				if (parts.length < 2 || parts.length > 3) {
					return null;
				}
				hour = Integer.parseInt(parts[0].trim());
				minute = Integer.parseInt(parts[1].trim());
				if (parts.length == 3) {
					second = Integer.parseInt(parts[2].trim());
				}
			}
			if (month < 1 || month > 12 || day < 1 || day > 31 || hour > 23 || minute > 59 || second > 59) {
				return null;
			}
			Calendar cal = new GregorianCalendar(year, month - 1, day, hour, minute, second);
			cal.set(Calendar.MILLISECOND, hundredths * 10);
			return cal.getTime();
		} catch (NumberFormatException e) {
			return null;
		}
	}
}

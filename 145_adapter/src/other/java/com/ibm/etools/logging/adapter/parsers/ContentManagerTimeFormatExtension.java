/*
 * Converts month/day timestamps that have a fraction of a second but no year into an ISO-style
 * string with a colon in the zone offset. Each call parses with a US English formatter and stamps
 * the current year. It may then move the result back one year, depending on entryStatus, which
 * persists across calls on the same instance, so records should be fed in log order. Any failure
 * yields an empty string instead of an exception.
 */
package com.ibm.etools.logging.adapter.parsers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class ContentManagerTimeFormatExtension implements
		IStatefulSubstitutionExtension {

	private SimpleDateFormat persentFormat;

	private SimpleDateFormat requiredDateFormat;

	/**
	 * Default constructor of class ContentManagerTimeFormatExtension
	 */
	public ContentManagerTimeFormatExtension() {
		parseLocale = new Locale("en", "US");
		persentFormat = new SimpleDateFormat("MM/dd HH:mm:ss.S",
				parseLocale);
		requiredDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ", parseLocale);
	}

	/**
	 * Stays false until a parsed timestamp not later than now is seen; until then, timestamps
	 * later than now are taken as last year's.
	 */
	private boolean entryStatus = false;

	private Locale parseLocale = null;

	/**
	 * Processes the timestasmp.
	 * @param value value of the timestasmp string
	 * @return The formatted timestamp, or an empty string if the processing fails.
	 */
	public String processMatchResult(String value) throws AdapterException {
		try {
			Calendar cal = Calendar.getInstance(parseLocale);

			cal.setTime(persentFormat.parse(value, new ParsePosition(0)));

			Calendar current = Calendar.getInstance(parseLocale);

			cal.set(Calendar.YEAR, current.get(Calendar.YEAR));

			if (cal.after(current)) {
				if (!entryStatus)
					cal.set(Calendar.YEAR, current.get(Calendar.YEAR) - 1);
			} else
				entryStatus = true;

			String modifiedTime = requiredDateFormat.format(cal.getTime());

			// Formatting yields an offset such as -0500; its last two characters are split off and
			// rejoined after a colon, giving -05:00.
			return (modifiedTime.substring(0,
					modifiedTime.length() - 2)
					+ ':' + modifiedTime.substring(
					modifiedTime.length() - 2, modifiedTime.length()));
		} catch (Exception e) {
			return "";
		}
	}

	public String processRecord(String value) {
		return value;
	}

}

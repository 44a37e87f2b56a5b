/*
 * Converts a matched log timestamp such as "2004 Mon Jan 05 10:15:30" into a CBE date string with
 * a fixed +09:00 offset. On every call, processMatchResult rebuilds its formatters and the static
 * fields, parses the input, round-trips the date through the Japanese full date-time format, then
 * reformats it. processRecord passes records through unchanged.
 */
package com.ibm.etools.logging.adapter.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class AIXTimeFormatExtension implements IStatefulSubstitutionExtension {
	protected static Locale parseLocale;
	protected static SimpleDateFormat persentFormat;
	protected static SimpleDateFormat requiredDateFormat;
	/*
	 * Process and return the date as a CBE-formatted string.
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension#processMatchResult(java.lang.String)
	 */
	public String processMatchResult(String results) throws AdapterException {
		parseLocale = new Locale("ja", "JP");
		SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy EEE MMM dd HH:mm:ss");
		requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", parseLocale);
		String localeDate = "";

		try {
			// Round-trip the parsed date through the Japanese locale's full date-time format.
			Date creationDateObj=null;
			// A ParseException here or in the round-trip parse goes to the catch, and the method
			// returns "".
			creationDateObj = logDateFormat.parse(results);
			DateFormat localeDateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, parseLocale);
			localeDate = localeDateFormat.format(creationDateObj);
			Date parsedDate = localeDateFormat.parse(localeDate);
			if (parsedDate == null) return "";
			StringBuffer cbeCreationDate = new StringBuffer(requiredDateFormat.format(parsedDate));
			// Milliseconds are always written as .000 and the offset as +09:00, e.g.
			// 2004-01-05T10:15:30 becomes 2004-01-05T10:15:30.000+09:00.
			return (new StringBuffer(String.valueOf(cbeCreationDate.toString())).append(".000+09:00").toString());
		}
		catch (ParseException e) {
		}
		return "";
	}

	public String processRecord(String record) {
		return record;
	}
}

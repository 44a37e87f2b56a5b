package com.ibm.etools.logging.adapter.parsers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension;

public class DB2DiagTimeFormatExtension implements ISubstitutionExtension {

	/**
	 * Processes the timestasmp.
	 * @param value value of the timestasmp string
	 * @return The formatted timestamp.
	 */
	public String processMatchResult(String value) throws AdapterException {
        String result = null;
		//  Input looks like: 2006-03-10-18.55.24.312870-480
		//  (microseconds followed by the UTC offset in minutes)
		//  -> 2006-03-10T18:55:24.312870-08:00
        try {
            // The ".S" field takes the six fractional digits as a count of milliseconds, so
            // "312870" adds about 312 seconds rather than a fraction.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.S");
            // Drops the last ten characters, the six fraction digits and the four-character offset
            // such as "-480", before parsing.
            Date date = sf.parse(value.substring(0, value.length() - 10), new ParsePosition(0));
			sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
			result = sf.format(date);
			// The sign is taken from the fifth character from the end: for "...312870-480" it is
			// "-", and "480" becomes "08:00".
			if ( result != null )
                result = result + 
                    value.substring(value.length() - 7, value.length() - 3) +
                    minsToString(Long.parseLong(value.substring(value.length()-3)));

		} catch (Exception pe) {
			// whatever has been formatted so far is returned
		}
		// Yields the string "null" if parsing failed before any result was set.
		return new StringBuffer(String.valueOf(result)).toString();
	}

	public String processRecord(String value) {
		return value;
	}

	/**
	 * private minsToString function.
	 * RETURN: the given number of minutes as "HH:mm"
	 */
	private String minsToString(long TS) {

		// Hours wrap at 24, so 1500 minutes gives "01:00".
		int minute = (int)(TS % 60);
		int hour = (int)((TS / 60) % 24);
		String minuteString = new StringBuffer((minute < 10)?"0":"").
			append(minute).toString();
		String hourString = new StringBuffer((hour < 10)?"0":"").
			append(hour).toString();
		String str = new String(new StringBuffer(hourString).append(":").
								append(minuteString).toString());
		return str;
	}

}

/*
 * Converts syslog timestamps made of month, day and time, which have no year, into an ISO-style
 * string with a colon in the zone offset. The current year is assumed. entryStatus, kept across
 * calls on one instance, decides whether a time later than now is moved back a year, so input must
 * arrive in log order. Unparseable input returns an empty string.
 */
package com.ibm.etools.logging.adapter.parsers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class SyslogTimeFormatExtension implements IStatefulSubstitutionExtension {

	// Syslog's timestamp format is "MNT DY HOR:MIN:SEC".
	//
	//	Example)
	//	Apr  7 13:15:36
	//
	// 	The parsed timestamp is formatted as "yyyy-MM-dd'T'HH:mm:ss.SSSZ".
	private SimpleDateFormat persentFormat;
	private SimpleDateFormat requiredDateFormat;
	/**
	 * Default constructor of class SyslogTimeFormatExtension
	 */
	public SyslogTimeFormatExtension() {
		parseLocale = new Locale("en", "US");
		persentFormat = new SimpleDateFormat("MMM d HH:mm:ss", parseLocale);
		requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", parseLocale);
	}

	// There is no year in the original text, so the current year is assumed.
    private boolean entryStatus = false;
    private Locale parseLocale = null;

	public String processMatchResult(String value) throws AdapterException {
        try {
            Calendar cal = Calendar.getInstance(parseLocale);

            cal.setTime(persentFormat.parse(value, new ParsePosition(0)));

            // set current year
            Calendar current = Calendar.getInstance(parseLocale);
            // Parsing without a year leaves 1970 in the calendar, so the year is replaced with the
            // current one.
            cal.set(Calendar.YEAR, current.get(Calendar.YEAR));
            // For example, a December entry read in January lands in the future, so it is set to
            // last year unless an entry not later than now has already been seen.
            if ( cal.after(current) ) {
                if ( !entryStatus )
                    cal.set(Calendar.YEAR, current.get(Calendar.YEAR) - 1);
            } else {
                entryStatus = true;
            }

            String modifiedTime = requiredDateFormat.format(cal.getTime());
            
            return (modifiedTime.substring(0, modifiedTime.length()-2) + ':' +
                    modifiedTime.substring(modifiedTime.length()-2, modifiedTime.length()));
        } catch (Exception e) {
            return "";
        }
    }

	/**
	 * Returns the record unchanged.
	 */
	public String processRecord(String value) {
		return value;
	}

}

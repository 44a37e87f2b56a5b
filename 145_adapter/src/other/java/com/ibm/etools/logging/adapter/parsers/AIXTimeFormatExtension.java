package com.ibm.etools.logging.adapter.parsers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

/**
 * Holds the year guess across calls, so one instance should serve one log read in order; the
 * formatters it shares are not thread-safe.
 */
public class AIXTimeFormatExtension implements IStatefulSubstitutionExtension {

	
	// AIX's error log timestamp format is "EWN MNT DY HOR:MIN:SEC ZON".
	//	Example)
	//	Tue Dec 19 07:52:53 KST
	//	A timestamp with a year instead of a zone cannot be parsed and is excluded:
	// 	Fri Jun 17 13:15:34 1977 Friday
	//
	// 	The parsed timestamp is formatted as "yyyy-MM-dd'T'HH:mm:ss.SSSZ".
	private SimpleDateFormat persentFormat;
	private SimpleDateFormat requiredDateFormat;


	public AIXTimeFormatExtension() {
		parseLocale = new Locale("en", "US");
		persentFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z", parseLocale);
		requiredDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ", parseLocale);
	}

	// There is no year in the original text, so the current year is assumed.
	// Timestamps later than now are taken as last year's until the first
	// timestamp not later than now has been seen.
    private boolean entryStatus = false;
    private Locale parseLocale = null;

	public String processMatchResult(String value) throws AdapterException {
        try {
            Calendar cal = Calendar.getInstance(parseLocale);

            // A value that does not match the pattern parses to null, and setTime then throws,
            // which ends in the empty-string return.
            cal.setTime(persentFormat.parse(value, new ParsePosition(0)));

            // set current year
            Calendar current = Calendar.getInstance(parseLocale);
            cal.set(Calendar.YEAR, current.get(Calendar.YEAR));
            // Only the first run of entries later than now is moved back a year; once one entry is
            // not later, later ones keep the current year.
            if ( cal.after(current) ) {
                if ( !entryStatus )
                    cal.set(Calendar.YEAR, current.get(Calendar.YEAR) - 1);
            } else {
                entryStatus = true;
            }

            String modifiedTime = requiredDateFormat.format(cal.getTime());
            
            // Turns the "+0900" zone suffix into "+09:00", for example
            // "2006-12-19T07:52:53.000+0900" becomes "...+09:00".
            return (modifiedTime.substring(0, modifiedTime.length()-2) + ':' +
                    modifiedTime.substring(modifiedTime.length()-2, modifiedTime.length()));
        } catch (Exception e) {
            // Any parse or format failure yields an empty string instead of an exception.
            return "";
        }
    }

	public String processRecord(String value) {
		return value;
	}

}

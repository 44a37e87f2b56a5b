package com.ibm.etools.logging.adapter.parsers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

/**
 * Parses Siebel timestamps whose zone may be missing, reusing the last zone that was seen.
 */
public class SiebelTimeFormatExtension implements IStatefulSubstitutionExtension {

	// Siebel's timestamp format is "yyyy-MM-dd HH:mm:ss Z", but the zone is
	// not present on every timestamp.
	//
	//	Example)
	//	2004-03-12 10:43:25 -0500
	//	2004-03-14 09:21:46 -0600
	//	2004-03-23 09:26:21 -0600
	//	2004-03-25 14:45:26 +0000
	//
	// 	A timestamp that has a zone has it stored.
	// 	A timestamp without a zone has the stored zone appended to a copy
	//	of it and is then parsed.
	//
	//	The parsed time is then compared with the system date and formatted
	//	as "yyyy-MM-dd'T'HH:mm:ss.SSSZ".

	 private SimpleDateFormat headerFormat;
	 private SimpleDateFormat requiredDateFormat;
	 private SimpleDateFormat normalFormat;

	/**
	 * Default constructor of class SiebelTimeFormatExtension
	 */
	public SiebelTimeFormatExtension() {
		 parseLocale = new Locale("en", "US");
		 headerFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", parseLocale);
		 requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", parseLocale);
	}

	// Timestamps later than now are moved to last year until the first
	// timestamp not later than now has been seen.
    private boolean entryStatus = false;
    private Locale parseLocale = null;

    /**
     * Static, so a zone seen by one instance is applied to zoneless timestamps in every instance;
     * until one is seen, zoneless input does not parse.
     */
    private static String zoneVal = "";

	public String processMatchResult(String value) throws AdapterException {
        try {
            Calendar cal = Calendar.getInstance(parseLocale);
			// A zone counts as present only when a space is directly followed by '+' or '-'.
			if ( (value.indexOf(" +") < 0) && (value.indexOf(" -")<0) ) {
				// The stored zone keeps its leading space, so appending it rebuilds "yyyy-MM-dd
				// HH:mm:ss Z".
				value = new StringBuffer(String.valueOf(value)).append(zoneVal).toString();
				cal.setTime(headerFormat.parse(value, new ParsePosition(0)));
			} else {
				int pos = value.indexOf(" +");
				if ( pos < 0 )
					pos = value.indexOf(" -");
				// Stores the zone from the first " +" or else the first " -" through the end of
				// the value.
				zoneVal = value.substring(pos, value.length());
				cal.setTime(headerFormat.parse(value, new ParsePosition(0)));
			}

            Calendar current = Calendar.getInstance(parseLocale);

            // The year here comes from the input and is not replaced, so only future entries seen
            // before the first past one are moved back a year.
            if ( cal.after(current) ) {
                if ( !entryStatus )
                    cal.set(Calendar.YEAR, current.get(Calendar.YEAR) - 1);
            } else {
                entryStatus = true;
            }

            String modifiedTime = requiredDateFormat.format(cal.getTime());
            
            // Changes the offset "-0500" to "-05:00".
            return (modifiedTime.substring(0, modifiedTime.length()-2) + ':' +
                    modifiedTime.substring(modifiedTime.length()-2, modifiedTime.length()));
        } catch (Exception e) {
            // Returns an empty string on any failure, including a zoneless value before any zone
            // has been stored.
            return "";
        }
    }

	public String processRecord(String value) {
		return value;
	}

}

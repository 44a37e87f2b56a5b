/*
 * Turns message log time values into ISO-style timestamps with a colon in the offset and tracks a
 * per-timestamp sequence number. A full date line sets completeTimeVal. A later time-only line
 * reuses its date and suffix, and any other value reuses it whole. Calls must follow log order,
 * and the sequence number is static, so every instance shares it.
 */
package com.ibm.etools.logging.adapter.parsers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class InformixMessageLogTimeFormatExtension implements
		IStatefulSubstitutionExtension {
    
	/**
	 * Starts as a placeholder date, so a time-only line seen before any full date still produces a
	 * complete string.
	 */
	private String completeTimeVal = "0001-01-01T00:00:00.000000+00:00";
	private String previousTimeVal = "";
	private static long sequenceNumber = 0;
	private long sequenceNumberTmp = 0;
    
	/**
	 * Default Constructor.
	 */
	public InformixMessageLogTimeFormatExtension() {
		parseLocale = new Locale("en", "US");
        // Example timestamp format: Mon Aug 07 11:53:16 2006
		sourceFormatter = new SimpleDateFormat(
				"EEE MMM dd HH:mm:ss yyyy", parseLocale);
        // required timestamp format: 2006-08-07T11:53:16.111+05:30
        destFormatter = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ", parseLocale);
	}

	private SimpleDateFormat sourceFormatter;

	private SimpleDateFormat destFormatter;

	private Locale parseLocale = null;

	/**
	 * Processes the timestasmp.
	 * @param value value of the timestasmp string
	 * @return The formatted timestamp.
	 * @exception AdapterException if the processing fails.
	 */
	public String processMatchResult(String value) throws AdapterException {
		Date date = null;
		String modifiedTime = "";
		try {
			// This keyword returns the last computed sequence number and leaves all state
			// unchanged.
			if (value.equalsIgnoreCase("sequenceNumberRule")) {
				modifiedTime = Long.toString(sequenceNumber);
			} else {
			// check pattern 12:00:00, 24:00:00
			if ( value.matches("\\d{1,2}:\\d{1,2}:\\d{1,2}.*") ) {
					if (value.indexOf(32) != -1)
						value = value.substring(0, value.indexOf(32));
				// Splices the time between the date and the fractional part: with the initial
				// value, 11:53:16 gives 0001-01-01T11:53:16.000000+00:00.
				completeTimeVal = completeTimeVal.substring(0,
							completeTimeVal.indexOf(84))
						+ "T" + value
						+ completeTimeVal.substring(completeTimeVal
								.indexOf(46));
					modifiedTime = completeTimeVal;
			}else if ( value.matches("\\w{3}\\s\\w{3}\\s+\\d{1,2}\\s\\d{1,2}:" +
                        "\\d{1,2}:\\d{1,2}\\s\\d{4}.*") ) {
				// A one-digit day leaves the text one character short, so a zero is inserted at
				// index 8: Mon Aug 7 11:53:16 2006 becomes Mon Aug 07 11:53:16 2006.
				if (value.length() < 24)
						value = value.substring(0, 8)
							+ "0"
							+ value.substring(8, value.length());
				date = sourceFormatter.parse(value, new ParsePosition(0));
					completeTimeVal = destFormatter.format(date);
                    completeTimeVal =  completeTimeVal.substring(0,
                                completeTimeVal.length() - 2) + ':' +
                            completeTimeVal.substring(completeTimeVal.length()-2,
                                completeTimeVal.length());
					modifiedTime = completeTimeVal;
                } else {
					modifiedTime = completeTimeVal;
				}
				// A timestamp equal to the previous one increments the counter and a new one
				// resets it to zero, so repeated entries get 0, 1, 2.
				if (completeTimeVal.equalsIgnoreCase(previousTimeVal)) {
					sequenceNumberTmp++;
				} else {
					previousTimeVal = completeTimeVal;
					sequenceNumberTmp = 0;
				}
				sequenceNumber = sequenceNumberTmp;
			}
          } catch ( Exception e ) {
            // A null parse result makes format throw and also lands here, so an unparseable full
            // date raises an exception instead of returning empty.
            throw new AdapterException("Incorrect Time format.");  
		}
        
        return new StringBuffer(String.valueOf(modifiedTime)).toString();
	}

	public String processRecord(String value) {
		return value;
	}

}

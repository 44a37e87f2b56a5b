/*
 * Builds locale-dependent date formatters and turns timestamp text back into dates. Each getter
 * asks DateFormat for a formatter on every call, and parsing uses the long date-time style, so
 * only text in that style and default locale is accepted.
 */
package com.ibm.etools.mft.admin.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class
 */
public class MbdaDateUtil {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private MbdaDateUtil() {		
	}
	
	public static DateFormat getFullDateTimeFormatter() {
		return DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, Locale.getDefault());
	}
	public static DateFormat getLongDateTimeFormatter() {
		return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.getDefault());
	}
	/**
	 * Unlike the two getters above, it passes no locale and relies on DateFormat's own default.
	 */
	public static DateFormat getLongDateFormatter() {
		return DateFormat.getDateInstance(DateFormat.LONG);
	}
	
	/**
	 * Retrieve Date value for timestamp String formatted with <code>getLongDateTimeFormatter()</code>
	 * @param timestamp {@link String}
	 * @return Date equivalent to timestamp, <code>null</code> if parsing failure
	 */
	public static Date timestampStringToDate(String timestamp) {
		
		Date buildTimestamp = null;
		
		// Null input skips parsing, and a ParseException is only traced, so both cases return
		// null.
		if( null != timestamp ) {
			try {
				buildTimestamp = getLongDateTimeFormatter().parse(timestamp);
			} catch (ParseException e) {
				Trace.traceMethodWarning("MBDADateUtil.timestampStringToDate(...)", e.toString()); //$NON-NLS-1$
			}
		}
		
		return buildTimestamp;
	}
}

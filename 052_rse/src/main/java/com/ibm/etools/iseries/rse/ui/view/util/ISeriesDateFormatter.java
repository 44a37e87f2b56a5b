package com.ibm.etools.iseries.rse.ui.view.util;

import java.text.DateFormat;

public class ISeriesDateFormatter {

	
	public static final String Copyright ="\u00a9  Copyright IBM Corporation 2002, 2003.";
		
	/**
	 * Shared by all callers; null means the full date and time format is created on first use.
	 */
	private static DateFormat dateFormatter;
	
	/**
	 * Set the date formatter. The formatter will be used by this class to format
	 * date and time objects. If the formatter is not set or set to <code>null</code>
	 * the date and time are formatted using the full date and time format.
	 * @param formatter the date formatter to use
	 */
	public static void setDateFormatter(DateFormat formatter){
		dateFormatter = formatter;
	}

	/**
	 * Return the current date formatter. A date formatter should be set
	 * prior to calling this method via {@linkplain #setDateFormatter(DateFormat)}.
	 * If a date formatter has not been set or set to <code>null</code>, then this 
	 * method will set the default date formatter and return it.
	 * @return the current date formatter
	 */
	public static DateFormat getDateFormatter(){
		// Lazily creates the default, so once set here it stays until replaced by
		// setDateFormatter.
		if(dateFormatter == null){
			dateFormatter = DateFormat.getDateTimeInstance(
							DateFormat.FULL,				
							DateFormat.FULL);
		}
		return dateFormatter;
	}
}

package com.ibm.etools.iseries.rse.ui;

import java.text.DateFormat;

/**
 * The date and time format of the property pages: the user's locale, medium date and time.
 */
public class IBMiDateFormatter
{
	private IBMiDateFormatter()
	{
	}

	public static DateFormat getDateFormatter()
	{
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
	}
}

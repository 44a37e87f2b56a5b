package com.ibm.etools.webedit.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The date and time formats offered for a server-side include config timefmt: each is shown as
 * the current time written in that format, and its value is the strftime pattern the server uses.
 */
public class SSIDateAndTimeType {
	/** strftime patterns, each with the equivalent java.text pattern for showing it. */
	private static final String[][] FORMATS = {
		{"%A, %d-%b-%Y %H:%M:%S %Z", "EEEE, dd-MMM-yyyy HH:mm:ss z"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"%Y/%m/%d", "yyyy/MM/dd"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"%m/%d/%Y", "MM/dd/yyyy"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"%d/%m/%Y", "dd/MM/yyyy"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"%B %d, %Y", "MMMM dd, yyyy"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"%Y/%m/%d %H:%M:%S", "yyyy/MM/dd HH:mm:ss"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"%H:%M:%S", "HH:mm:ss"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"%I:%M %p", "hh:mm a"}, //$NON-NLS-1$ //$NON-NLS-2$
	};
	private final List displayStrings = new ArrayList();

	public SSIDateAndTimeType() {
		Date now = new Date();
		for (int i = 0; i < FORMATS.length; i++)
			displayStrings.add(new SimpleDateFormat(FORMATS[i][1], Locale.ENGLISH).format(now));
	}

	/** The formats as shown to the user, in offer order. */
	public List getDisplayStringList() {
		return displayStrings;
	}

	/** The strftime pattern of a shown format, null for a string not in the list. */
	public String getValueString(String displayString) {
		int index = displayStrings.indexOf(displayString);
		return index >= 0 ? FORMATS[index][0] : null;
	}
}

package com.ibm.etools.iseries.rse.ui.preferences;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The date (and time) format of the object table view: a date pattern with '/' where the date
 * separator goes, a time pattern with ':' where the time separator goes, and whether the time is
 * shown; kept in the plug-in's preferences (the table view date preference page sets it).
 */
public class TableViewDateFormat
{
	public static final String[] dateFormats = { "MM/dd/yy", "dd/MM/yy", "yy/MM/dd", "MM/dd/yyyy", "dd/MM/yyyy", "yyyy/MM/dd", "yyyyMMdd", "yyMMdd" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	public static final String[] dateSeps = { "/", "-", ".", ",", " " }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	public static final String[] timeFormats = { "HH:mm:ss", "hh:mm:ss a", "HH:mm", "hh:mm a" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	public static final String[] timeSeps = { ":", ".", ",", " " }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private static final String KEY = "com.ibm.etools.iseries.rse.ui.preferences.tableview.date."; //$NON-NLS-1$

	private static TableViewDateFormat instance;

	/** The format the table view shows dates with. */
	public DateFormat dtFormat;

	private TableViewDateFormat()
	{
		String datefmt = dateFormats[0], datesep = dateSeps[0], timefmt = timeFormats[0], timesep = timeSeps[0];
		boolean showTime = true;
		IBMiRSEPlugin plugin = IBMiRSEPlugin.getDefault();
		if (plugin != null)
		{
			IPreferenceStore store = plugin.getPreferenceStore();
			store.setDefault(KEY + "showtime", true); //$NON-NLS-1$
			datefmt = valueOf(store.getString(KEY + "datefmt"), dateFormats); //$NON-NLS-1$
			datesep = valueOf(store.getString(KEY + "datesep"), dateSeps); //$NON-NLS-1$
			timefmt = valueOf(store.getString(KEY + "timefmt"), timeFormats); //$NON-NLS-1$
			timesep = valueOf(store.getString(KEY + "timesep"), timeSeps); //$NON-NLS-1$
			showTime = store.getBoolean(KEY + "showtime"); //$NON-NLS-1$
		}
		setFormatChange(datefmt, datesep, timefmt, timesep, showTime);
	}

	private static String valueOf(String stored, String[] values)
	{
		for (String v : values)
			if (v.equals(stored))
				return v;
		return values[0];
	}

	public static synchronized TableViewDateFormat getInstance()
	{
		if (instance == null)
			instance = new TableViewDateFormat();
		return instance;
	}

	/** Makes the format from the date pattern, date separator, time pattern, time separator. */
	public void setFormatChange(String datefmt, String datesep, String timefmt, String timesep, boolean showTime)
	{
		String fmt = datefmt;
		if (datesep != null && !"/".equals(datesep)) //$NON-NLS-1$
			fmt = fmt.replaceAll("/", datesep); //$NON-NLS-1$
		if (showTime)
		{
			String tfmt = timefmt;
			if (timesep != null && !":".equals(timesep)) //$NON-NLS-1$
				tfmt = tfmt.replaceAll(":", timesep); //$NON-NLS-1$
			fmt += " " + tfmt; //$NON-NLS-1$
		}
		dtFormat = new SimpleDateFormat(fmt);
	}
}

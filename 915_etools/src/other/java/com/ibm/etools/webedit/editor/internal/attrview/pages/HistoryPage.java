/*
 * Edits one "datetime" attribute through a check box, separate date and time fields, and a button
 * that stamps the current moment. fireValueChange picks a branch by which pair's data changed. The
 * date and time halves are kept in savedDateValue and savedTimeValue, so editing either half joins
 * it with the other into one string before a ChangeMultiAttributesCommand writes the attribute.
 * updateControl reloads those halves from the fields while the check box is specified, and
 * disables the date, time and button pairs otherwise. The pairs are dereferenced without null
 * checks, so they must exist before any event or update arrives.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.editor.attrview.pairs.FilePair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DateTimeButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DateTimeStringPair;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class HistoryPage extends HTMLPage {

	protected AVSeparatedContainer descriptionContainer;
	
	protected AVContainer dateTimeContainer;
	protected AVContainer timeContainer;
	protected FilePair filePair;
	
	protected CheckButtonPair specifyDateTimePair;
	protected DateTimeButtonPair dateTimeButtonPair;		// date + time
	protected DateTimeStringPair datePair;					// date
	protected DateTimeStringPair timePair;					// time
	
	/**
	 * Last known date half, and below it the time half; either may be null until a field is read
	 * or edited, and getDateTimeString skips a null half.
	 */
	private String savedDateValue;
	private String savedTimeValue;
	
	private static final String EMPTY = "";			//$NON-NLS-1$
	
	public HistoryPage(String label) {
		super(label);
	}
	
	/**
	 * Runs the superclass cleanup first, then disposes each container and pair and clears its
	 * field so the page holds no widget references.
	 */
	public void dispose() {
		super.dispose();

		dispose(descriptionContainer);
		descriptionContainer = null;
		
		dispose(dateTimeContainer);
		dateTimeContainer = null;
		
		dispose(timeContainer);
		timeContainer = null;
		
		dispose(filePair);
		filePair = null;
		
		dispose(specifyDateTimePair);
		specifyDateTimePair = null;
		
		dispose(datePair);
		datePair = null;
		
		dispose(timePair);
		timePair = null;
		
		dispose(dateTimeButtonPair);
		dateTimeButtonPair = null;
	}

	public void fireValueChange(AVData data) {

		if (data == specifyDateTimePair.getData()) {
			// Acts only when the box state agrees with whether the value is specified; when the
			// two differ, no command is launched.
			if (((AVBooleanComponent) data).getBoolean() == data.isValueSpecified()) {
				if (((AVBooleanComponent) data).getBoolean()) {
					// Rebuilds the value from the saved halves; with both halves null or empty
					// this writes an empty datetime.
					String dateTimeValue = getDateTimeString(savedDateValue, savedTimeValue);
					List attributes = new ArrayList();
					attributes.add(new NamedValue("datetime", dateTimeValue, true));		//$NON-NLS-1$
					
					launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attributes));
				} else {
					launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
				}
			}
		} else if (data == dateTimeButtonPair.getData()) {
			// A null result only comes from a formatting exception; it is written as an empty
			// attribute, and the saved halves are left unchanged.
			String currentValue = getCurrentDateFormat();
			if (currentValue == null)
				currentValue = EMPTY;
			
			if (!currentValue.equalsIgnoreCase(EMPTY)) {
				// Splits the stamp at the first "T" so a later date-only or time-only edit keeps
				// the other half; the time half includes the zone suffix.
				savedDateValue = parseDate(currentValue);
				savedTimeValue = parseTime(currentValue);
			}
			
			// set attribute with replace data value
			List attributes = new ArrayList();
			attributes.add(new NamedValue("datetime", currentValue, true));		//$NON-NLS-1$
			
			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attributes));
		} else if (data == datePair.getData()) {
			// Stores the new date and pairs it with the last saved time; the time branch below
			// mirrors this with the saved date.
			savedDateValue = data.getValue();
			String dateTimeValue = getDateTimeString(savedDateValue, savedTimeValue);
			
			// set attribute with replace data value
			List attributes = new ArrayList();
			attributes.add(new NamedValue("datetime", dateTimeValue, true));		//$NON-NLS-1$
			
			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attributes));
		} else if (data == timePair.getData()) {
			savedTimeValue = data.getValue();
			String dateTimeValue = getDateTimeString(savedDateValue, savedTimeValue);
			
			// set attribute with replace data value
			List attributes = new ArrayList();
			attributes.add(new NamedValue("datetime", dateTimeValue, true));		//$NON-NLS-1$
			
			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attributes));
		} else {
			super.fireValueChange(data);
		}
	}
	
	public void updateControl() {
		super.updateControl();
		
		// While a datetime is specified, the saved halves are refreshed from what the fields now
		// show.
		if (specifyDateTimePair.getData().isValueSpecified()) {
			savedDateValue = datePair.getData().getValue();
			savedTimeValue = timePair.getData().getValue();
		} else {
			datePair.setEnabled(false);
			timePair.setEnabled(false);
			dateTimeButtonPair.setEnabled(false);
		}
	}

	/**
	 * Adds the date when it is non-empty, then "T" plus the time only when a time is present:
	 * ("d","t") gives "dTt", ("d",null) gives "d", (null,"t") gives "Tt", and two empty halves
	 * give "".
	 */
	private static String getDateTimeString(String date, String time) {
		String datetime = EMPTY;
		if (date != null && !date.equals(EMPTY))
			datetime = new StringBuffer(datetime).append(date).toString();

		if (time != null && !time.equals(EMPTY)) {
			datetime = datetime + "T";							//$NON-NLS-1$
			datetime = new StringBuffer(datetime).append(time).toString();
		}
		return datetime;
	}
	
	// formatted date and time + timezone as yyyy-MM-dd'T'kk:mm:ss+HH:MM
	private static String getCurrentDateFormat() {
		Date date = new Date();
		DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");		//$NON-NLS-1$
		// In SimpleDateFormat the "kk" pattern counts hours 1 to 24, so the midnight hour prints
		// as 24.
		DateFormat df2 = new SimpleDateFormat("kk:mm:ss");		//$NON-NLS-1$

		String dateTime = null;
		try {
			dateTime = df1.format(date);
			dateTime = dateTime + "T";							//$NON-NLS-1$
			dateTime = dateTime + df2.format(date);
			
			String zone = getZoneFormat();
			if (zone != null) {
				dateTime = dateTime + zone;
			}
		} catch (Exception e) {
			// Any failure yields null instead of a partial string.
			return null;
		}
		return dateTime;
	}

	/**
	 * Adds the raw zone offset and the current daylight-saving offset in milliseconds, then
	 * converts them to whole hours and minutes and drops any seconds. For example, -18000000 ms
	 * becomes 18000 s, 5 hours and 0 minutes, "-05:00"; 19800000 ms becomes 5 hours plus 1800 s,
	 * "+05:30"; zero gives "+00:00".
	 */
	private static String getZoneFormat() {
		Calendar calendar = Calendar.getInstance();
		int value = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
		boolean negative = value < 0;
		value = Math.abs(value) / 1000;
		int hour = value / 3600;
		value -= (hour * 3600);
		int min  = value / 60;
		String strHour = Integer.toString(hour);
		// The bound is recomputed as the string grows, so a one-digit value gets exactly one
		// leading zero.
		for (int i=0; i<2 - strHour.length(); i++) strHour = "0" + strHour;		//$NON-NLS-1$
		String strMin  = Integer.toString(min);
		for (int i=0; i<2 - strMin.length(); i++)  strMin = "0" + strMin;		//$NON-NLS-1$
		String strTime = strHour + ":" + strMin;								//$NON-NLS-1$
		
		if (!negative) {
			return 	"+" + strTime;  		//$NON-NLS-1$
		} else {
			return 	"-" + strTime;  		//$NON-NLS-1$
		}
	}
	
	/**
	 * Returns the text before the first "T", or the whole string when there is no "T", or null
	 * when the input is null or starts with "T".
	 */
	private static String parseDate(String datetime) {
		if (datetime != null) {
			int i = datetime.indexOf("T");  			//$NON-NLS-1$
			if (i < 0) {
				return datetime;
			} else if (i == 0) {
				return null;
			} else {
				return datetime.substring(0, i);
			}
		}
		return null;
	}

	private static String parseTime(String datetime) {
		if (datetime != null) {
			int i = datetime.indexOf("T");  			//$NON-NLS-1$
			// Returns the text after the first "T" only when at least two characters follow it:
			// "dT12" gives "12", while "dT1" and "dT" give null.
			if (i >= 0 && i < datetime.length() -2) {
				return datetime.substring(i + 1);
			}
		}
		return null;
	}
	
}

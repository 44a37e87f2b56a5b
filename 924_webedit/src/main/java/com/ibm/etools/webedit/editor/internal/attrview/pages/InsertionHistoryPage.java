/*
 * Builds the property page for INS elements, with a file pair for cite and four controls that all
 * work on the single datetime attribute: a check button, separate date and time fields, and a
 * button that writes the current time. The attribute is one string with date and time joined by T,
 * so the page keeps the last date and time halves in two fields and rebuilds the whole value from
 * them whenever one half changes. updateControl reloads those halves from the pairs when the
 * attribute is present. fireValueChange picks a command by comparing the changed data with each
 * pair's data by identity.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DateTimeButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DateTimeStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FilePair;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Page of Insertion History.
 */
public class InsertionHistoryPage extends HTMLPage {
	private AVSeparatedContainer descriptionContainer;
	private AVContainer dateTimeContainer;
	private AVContainer timeContainer;

	private DateTimeStringPair datePair;
	private DateTimeStringPair timePair;
	private CheckButtonPair checkButtonPair;
	private FilePair imageFilePair;
	private DateTimeButtonPair dateTimeButtonPair;
	/**
	 * Last known time and date halves of datetime; a change to one half is joined with the other
	 * so the written attribute keeps both. They are refilled by updateControl and by the
	 * current-time button.
	 */
	private String savedTimeValue;
	private String savedDateValue;
	private static final String EMPTY = ""; //$NON-NLS-1$

	/**
	 * Constructor.
	 */
	public InsertionHistoryPage() {
		super(ResourceHandler.getString("_UI_IHP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] elements = new String[] { "INS" }; //$NON-NLS-1$
		descriptionContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite references = createComposite(descriptionContainer.getContainer(), 2, true);
		imageFilePair = new FilePair(this, elements, "cite", references, ResourceHandler.getString("_UI_IHP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		dateTimeContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_IHP_2")); //$NON-NLS-1$

		Composite button = createComposite(dateTimeContainer.getContainer(), 1);

		// Bound to datetime, not to an attribute of its own; updateControl uses whether its data
		// has a value specified to enable or disable the date and time controls.
		checkButtonPair = new CheckButtonPair(this, elements, "datetime", button, ResourceHandler.getString("_UI_IHP_3")); //$NON-NLS-1$ //$NON-NLS-2$

		timeContainer = new AVContainer(this, getPageContainer(), EMPTY, true);

		Composite date = createComposite(timeContainer.getContainer(), 2, true);
		datePair = new DateTimeStringPair(this, elements, "datetime", date, ResourceHandler.getString("_UI_IHP_4")); //$NON-NLS-1$ //$NON-NLS-2$

		Composite time = createComposite(timeContainer.getContainer(), 2, true);
		timePair = new DateTimeStringPair(this, elements, "datetime", time, ResourceHandler.getString("_UI_IHP_5"), true); //$NON-NLS-1$ //$NON-NLS-2$

		// Given no attribute name, this button acts only through fireValueChange, which writes the
		// current timestamp into datetime; it shares the time field's composite.
		dateTimeButtonPair = new DateTimeButtonPair(this, elements, null, time, "", ResourceHandler.getString("_UI_DTBP_0")); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(imageFilePair);
		addPairComponent(checkButtonPair);
		addPairComponent(datePair);
		addPairComponent(timePair);
		addPairComponent(dateTimeButtonPair);

		// The cite label and the two section labels share one width.
		alignWidth(new Control[] { imageFilePair.getLabel(), dateTimeContainer.getLabel(), timeContainer.getLabel()});
	}

	public void dispose() {
		super.dispose();

		AVPage.dispose(descriptionContainer);
		descriptionContainer = null;
		AVPage.dispose(dateTimeContainer);
		dateTimeContainer = null;
		AVPage.dispose(timeContainer);
		timeContainer = null;

		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(imageFilePair);
		imageFilePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(checkButtonPair);
		checkButtonPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(datePair);
		datePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(timePair);
		timePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(dateTimeButtonPair);
		dateTimeButtonPair = null;
	}

	public void fireValueChange(AVData data) {
		if (data == checkButtonPair.getData()) {
			// Acts only when the checked state matches whether a value is specified; when the two
			// disagree the change is ignored.
			if (((OnOffData) data).getBoolean() == data.isValueSpecified()) {
				if (((OnOffData) data).getBoolean()) {
					// Turning the box on rebuilds datetime from the saved halves, for example
					// saved date D and time H give DTH, and writes it through a multi-attribute
					// command with one entry.
					String dateTimeString = getDateTimeString(savedDateValue, savedTimeValue);
					List valueList = new ArrayList();
					NamedValue valueData = new NamedValue("datetime", dateTimeString, true); //$NON-NLS-1$
					valueList.add(valueData);
					launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), valueList));
				} else {
					// Turning it off goes through the simple attribute command for the check
					// button's data.
					launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
				}
			}
		} else if (data == dateTimeButtonPair.getData()) {
			String dateFormatString = getCurrentDateFormat();
			// A null result means formatting failed; it is treated as empty, so the saved halves
			// stay as they were and the command below writes an empty datetime.
			if (dateFormatString == null) {
				dateFormatString = EMPTY;
			}
			if (!dateFormatString.equalsIgnoreCase(EMPTY)) {
				// For a result shaped yyyy-MM-ddTHH:mm:ss+hh:mm the date half becomes yyyy-MM-dd
				// and the time half HH:mm:ss+hh:mm with the zone included, so a later edit of
				// either field keeps the zone.
				savedDateValue = parseDate(dateFormatString);
				savedTimeValue = parseTime(dateFormatString);
			}
			List valueList = new ArrayList();
			NamedValue valueData = new NamedValue("datetime", dateFormatString, true); //$NON-NLS-1$
			valueList.add(valueData);
			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), valueList));

		} else if (data == datePair.getData()) {
			// Only the date half changes; the stored time half is joined on again, so editing the
			// date does not drop the time.
			savedDateValue = ((AVData) data).getValue();
			String dateTimeString = getDateTimeString(savedDateValue, savedTimeValue);
			List valueList = new ArrayList();
			NamedValue valueData = new NamedValue("datetime", dateTimeString, true); //$NON-NLS-1$
			valueList.add(valueData);
			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), valueList));
		} else if (data == timePair.getData()) {
			savedTimeValue = ((AVData) data).getValue();
			String dateTimeString = getDateTimeString(savedDateValue, savedTimeValue);

			List valueList = new ArrayList();
			NamedValue valueData = new NamedValue("datetime", dateTimeString, true); //$NON-NLS-1$
			valueList.add(valueData);

			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), valueList));
		} else {
			// The only other registered pair is the cite file pair, which writes its own attribute
			// directly.
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}

	}

	public void updateControl() {
		super.updateControl();
		checkButtonPair.getPart().setAmbiguous(checkButtonPair.getData().isAmbiguous());
		// When datetime is present, the date, time and current-time controls are enabled and the
		// saved halves are reloaded from their pairs, so the next edit of one half joins the
		// current value of the other. Otherwise the three controls are disabled and the saved
		// halves keep what they held.
		if (checkButtonPair.getData().isValueSpecified()) {
			datePair.setEnabled(true);
			timePair.setEnabled(true);
			dateTimeButtonPair.setEnabled(true);
			savedDateValue = datePair.getData().getValue();
			savedTimeValue = timePair.getData().getValue();
		} else {
			datePair.getPart().setEnabled(false);
			timePair.getPart().setEnabled(false);
			dateTimeButtonPair.getPart().setEnabled(false);
		}
	}
	/**
	 * Joins date, then T and time, skipping any null or empty half: date D alone gives D, time H
	 * alone gives TH, and two empty halves give an empty string.
	 */
	private String getDateTimeString(String dateString, String timeString) {

		String ret = EMPTY;
		if (dateString != null && !dateString.equals(EMPTY)) {
			ret = new StringBuffer(ret).append(dateString).toString();
		}
		if (timeString != null && !timeString.equals(EMPTY)) {
			ret = new StringBuffer(ret).append("T").toString(); //$NON-NLS-1$
			ret = new StringBuffer(ret).append(timeString).toString();
		}

		return ret;
	}

	/**
	 * Formats the current moment as date, T, time and, when getZoneFormat returns one, the zone
	 * suffix; any exception while formatting returns null, not a partial string.
	 */
	private String getCurrentDateFormat() {
		// ISO 8601 form: yyyy-MM-dd'T'HH:mm:ss followed by the zone offset
		Date date = new java.util.Date();
		DateFormat defaultDate = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
		DateFormat defaultTime = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$

		StringBuffer retString = null;
		try {
			retString = new StringBuffer(defaultDate.format(date));
			retString = new StringBuffer(retString).append("T"); //$NON-NLS-1$
			retString = new StringBuffer(retString).append(defaultTime.format(date));
			String zoneFormat = getZoneFormat();
			if (zoneFormat != null) {
				retString = new StringBuffer(retString).append(zoneFormat);
			}
		} catch (Exception e) {
			return null;
		}

		return retString.toString();
	}

	private String getZoneFormat() {
		Calendar calendar = Calendar.getInstance();
		// Total offset from UTC in milliseconds for the default calendar: the standard zone offset
		// plus the daylight saving offset.
		int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);

		// Seconds from here on: 19800000 ms becomes 19800, giving hour 5 and minute 30, written
		// +05:30; -18000000 ms becomes 18000 once the sign is dropped, written -05:00.
		offset /= 1000;
		// hours and minutes are built from the magnitude; the sign is prefixed below
		int absOffset = Math.abs(offset);
		int hour = absOffset / 3600;
		int min = (absOffset - hour * 3600) / 60;

		String hourString = Integer.toString(hour);
		// Left-pads to two digits; the loop bound shrinks as the string grows, so 5 becomes 05 and
		// a two-digit value is left alone.
		for (int i = 0; i < 2 - hourString.length(); i++) {
			hourString = new StringBuffer("0").append(hourString).toString();
		}

		String minString = Integer.toString(min);
		for (int i = 0; i < 2 - minString.length(); i++) {
			minString = new StringBuffer("0").append(minString).toString();
		}

		String retString = hourString + ":" + minString; //$NON-NLS-1$
		// A zero offset counts as positive and is written +00:00.
		if (offset >= 0) {
			return new StringBuffer("+").append(retString).toString(); //$NON-NLS-1$
		} else {
			return new StringBuffer("-").append(retString).toString(); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the part before the first T, the whole string when there is no T, and null when the
	 * string starts with T or is null.
	 */
	private String parseDate(String dateTimeString) {
		String result = null;

		if (dateTimeString != null) {
			int index = dateTimeString.indexOf("T"); //$NON-NLS-1$
			if (index == 0) {
				// only time string
				result = null;
			} else if (index > 0) {
				result = dateTimeString.substring(0, index);
			} else {
				result = dateTimeString;
			}
		}

		return result;
	}
	
	private String parseTime(String dateTimeString) {
		String result = null;
		
		if (dateTimeString != null) {
			int index = dateTimeString.indexOf("T"); //$NON-NLS-1$
			// Takes everything after the first T, but only when at least two characters follow it;
			// a missing T, a T near the end, or null input gives null.
			if (0 <= index && index < dateTimeString.length() - 2) {
				result = dateTimeString.substring(index + 1);
			}
		}
		
		return result;
	}
}

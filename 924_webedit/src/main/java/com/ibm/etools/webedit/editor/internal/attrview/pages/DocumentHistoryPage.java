/*
 * Builds the attribute page for DEL elements: a cite file field, a checkbox bound to the datetime
 * attribute, separate date and time fields, and a button that stamps the current local date-time
 * with its zone offset. The date field, the time field and the button all write the one datetime
 * attribute. The page keeps the last date and time halves in savedDateValue and savedTimeValue,
 * reloads them in updateControl, and fireValueChange joins them with "T" before writing through
 * ChangeMultiAttributesCommand. Other changes go through HTMLSimpleAttributeCommand. create must
 * run before updateControl or fireValueChange, since both dereference the pairs that create
 * builds.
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
 * <del> attributes page
 */
public class DocumentHistoryPage extends HTMLPage {
	private AVSeparatedContainer descriptionContainer;
	private AVContainer dateTimeContainer;
	private AVContainer timeContainer;

	private FilePair filePair;
	private CheckButtonPair specifyDateTimePair;
	private DateTimeButtonPair dateTimeButtonPair;
	private DateTimeStringPair datePair;
	private DateTimeStringPair timePair;
	/**
	 * Date half of datetime, as last loaded or edited; when only the time changes it is joined
	 * back in so the date is not lost.
	 */
	private String savedDateValue;  // for saving date value
	/**
	 * Time half, including any zone suffix; may be null when a stamped value has fewer than two
	 * characters after its "T".
	 */
	private String savedTimeValue;  // for saving time value

	private static final String EMPTY = ""; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public DocumentHistoryPage() {
		super(ResourceHandler.getString("_UI_DHP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		// Every pair on this page is bound to the DEL tag only.
		String[] tags = new String[] {"DEL"}; //$NON-NLS-1$

		descriptionContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		// line 1
		Composite cmp = createComposite(descriptionContainer.getContainer(), 2, true);
		filePair = new FilePair(this, tags, "cite", cmp, ResourceHandler.getString("_UI_DHP_1")); //$NON-NLS-1$
		
		dateTimeContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_DHP_3")); //$NON-NLS-1$

		cmp = createComposite(dateTimeContainer.getContainer(), 1);
		// The checkbox shares the datetime attribute with the date and time fields; updateControl
		// enables or disables those fields from whether that attribute is specified.
		specifyDateTimePair = new CheckButtonPair(this, tags, "datetime", cmp, ResourceHandler.getString("_UI_DHP_4")); //$NON-NLS-1$

		// Container with an empty label that holds the date row and the time row.
		timeContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		// line 2
		cmp = createComposite(timeContainer.getContainer(), 2, true);
		datePair = new DateTimeStringPair(this, tags, "datetime", cmp, ResourceHandler.getString("_UI_DHP_5")); //$NON-NLS-1$
		// line3
		cmp = createComposite(timeContainer.getContainer(), 2, true);
		// The time field and the stamp button share the composite cmp, so the button sits on the
		// time row.
		timePair = new DateTimeStringPair(this, tags, "datetime", cmp, ResourceHandler.getString("_UI_DHP_6"), true); //$NON-NLS-1$
		// The null attribute name gives the button no attribute of its own; its press reaches
		// fireValueChange, which writes datetime itself.
		dateTimeButtonPair = new DateTimeButtonPair(this, tags, null, cmp, EMPTY, ResourceHandler.getString("_UI_DTBP_0")); //$NON-NLS-1$
		
		addPairComponent(filePair);
		addPairComponent(specifyDateTimePair);		
		addPairComponent(datePair);
		addPairComponent(timePair);
		addPairComponent(dateTimeButtonPair);
		
		// Aligns the first-column labels across all three containers so the fields start in one
		// column.
		alignWidth(new Control[] {filePair.getLabel(), dateTimeContainer.getLabel(), timeContainer.getLabel()});
	}

	public void dispose() {
		// Containers are released first and the pairs after, each reference cleared, so the page
		// must not be used after dispose.
		super.dispose();

		AVPage.dispose(descriptionContainer);
		descriptionContainer = null;
		AVPage.dispose(dateTimeContainer);
		dateTimeContainer = null;
		AVPage.dispose(timeContainer);
		timeContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(filePair);
		filePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(specifyDateTimePair);
		specifyDateTimePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(datePair);
		datePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(timePair);
		timePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(dateTimeButtonPair);
		dateTimeButtonPair = null;
	}

	public void fireValueChange(AVData data) {
		if (data == specifyDateTimePair.getData()) {
			// Acts only when the checked state equals whether the data reports a value as
			// specified; otherwise no command is launched.
			if (((OnOffData) data).getBoolean() != data.isValueSpecified())
				return;
			if (((OnOffData) data).getBoolean()) {
					// Turning the checkbox on rebuilds the value from the saved halves, so a date
					// D and time H come back as D + "T" + H; if both halves are null the attribute
					// is written as an empty string.
					String datetime = getDateTimeString(savedDateValue, savedTimeValue);
					List namedValues = new ArrayList();
					namedValues.add(new NamedValue("datetime", datetime, true)); //$NON-NLS-1$
					ChangeMultiAttributesCommand c = new ChangeMultiAttributesCommand(data, getNodeListPicker(data), namedValues);
					launchCommand(c);
			} else {
				// Turning it off hands the checkbox data to the single-attribute command instead
				// of writing a composed value.
				HTMLSimpleAttributeCommand c = new HTMLSimpleAttributeCommand(data, getNodeListPicker(data));
				launchCommand(c);
			}
		} else if (data == dateTimeButtonPair.getData()) {
			String datetime = getCurrentDateFormat();
			// A formatting failure returns null, which becomes empty; an empty stamp leaves the
			// saved halves as they were but is still written.
			if (datetime == null) datetime = EMPTY;
			if (!datetime.equalsIgnoreCase(EMPTY)) {
				// Splitting the stamp keeps the saved halves matched to the written value, so a
				// later edit of one field keeps the other half of the stamp.
				savedDateValue = parseDate(datetime);
				savedTimeValue = parseTime(datetime);
			}
			List namedValues = new ArrayList();
			namedValues.add(new NamedValue("datetime", datetime, true)); //$NON-NLS-1$
			ChangeMultiAttributesCommand c = new ChangeMultiAttributesCommand(data, getNodeListPicker(data), namedValues);
			launchCommand(c);			
		} else if (data == datePair.getData()) {
			// A date edit replaces only the date half and rejoins it with the saved time.
			savedDateValue = data.getValue();
			String datetime = getDateTimeString(savedDateValue, savedTimeValue);
			List namedValues = new ArrayList();
			namedValues.add(new NamedValue("datetime", datetime, true)); //$NON-NLS-1$
			ChangeMultiAttributesCommand c = new ChangeMultiAttributesCommand(data, getNodeListPicker(data), namedValues);
			launchCommand(c);
		} else if (data == timePair.getData()) {
			// A time edit replaces only the time half and rejoins it with the saved date.
			savedTimeValue = data.getValue();
			String datetime = getDateTimeString(savedDateValue, savedTimeValue);
			List namedValues = new ArrayList();
			namedValues.add(new NamedValue("datetime", datetime, true)); //$NON-NLS-1$
			ChangeMultiAttributesCommand c = new ChangeMultiAttributesCommand(data, getNodeListPicker(data), namedValues);
			launchCommand(c);
		} else {
			// Any other pair, such as cite, writes its own attribute directly.
			HTMLSimpleAttributeCommand c = new HTMLSimpleAttributeCommand(data, getNodeListPicker(data));
			launchCommand(c);
		}
	}

	public void updateControl() {
		super.updateControl();
		specifyDateTimePair.getPart().setAmbiguous(specifyDateTimePair.getData().isAmbiguous());
		// The saved halves are reloaded only while the attribute is specified, so after unchecking
		// they keep the last values and the checkbox restores them when checked again.
		if (specifyDateTimePair.getData().isValueSpecified()) {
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
	 * Joins the non-empty halves: a date alone gives the date, a time alone gives "T" plus the
	 * time, both give date + "T" + time, and two null or empty halves give "".
	 */
	private String getDateTimeString(String datePart, String timePart) {
		String str = EMPTY;
		if (datePart!=null && !datePart.equals(EMPTY))
			str = new StringBuffer(str).append(datePart).toString();
		if (timePart!=null && !timePart.equals(EMPTY))
			str = new StringBuffer(str).append("T").append(timePart).toString(); //$NON-NLS-1$
		return str;
	}

	// +: zone is ahead GMT, -: zone is behind GMT
	private String getCurrentDateFormat() {
		Date date = new Date();
		DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
		DateFormat df2 = new SimpleDateFormat("kk:mm:ss"); //$NON-NLS-1$
		try {
			// Result shape is yyyy-MM-dd, "T", kk:mm:ss, then the zone from getZoneFormat, for
			// example a date, "T", a time and "+05:30"; any exception yields null.
			String datetime = df1.format(date) + "T" + df2.format(date); //$NON-NLS-1$
			String zoneStr = getZoneFormat();
			if (zoneStr!=null) datetime += zoneStr;
			return datetime;
		} catch (Exception e) {
			return null;
		}
	}
	
	// +: zone is ahead GMT, -: zone is behind GMT
	private String getZoneFormat() {
		Calendar cal = Calendar.getInstance();
		// with daylight saving time
		int offset = cal.get(Calendar.ZONE_OFFSET)+cal.get(Calendar.DST_OFFSET);
		offset /= 1000;  // milli-seconds to seconds
		// A zero offset counts as ahead, so it prints "+00:00"; a negative offset such as -18000 s
		// prints "-05:00".
		boolean ahead = offset >= 0;
		offset = Math.abs(offset);
		int hour = offset / (60*60);
		int min = (offset-hour*3600) / 60;
		String hourStr = Integer.toString(hour);
		// Left-pads to two digits; for values already two digits long len is zero or negative and
		// the loop does not run.
		for (int i=0, len=2-hourStr.length(); i<len; i++) hourStr = new StringBuffer("0").append(hourStr).toString(); //$NON-NLS-1$
		String minStr = Integer.toString(min);
		for (int i=0, len=2-minStr.length(); i<len; i++) minStr = new StringBuffer("0").append(minStr).toString(); //$NON-NLS-1$
		String str = new StringBuffer(hourStr).append(":").append(minStr).toString(); //$NON-NLS-1$
		if (ahead)
			str = new StringBuffer("+").append(str).toString(); //$NON-NLS-1$
		else
			str = new StringBuffer("-").append(str).toString(); //$NON-NLS-1$
		return str;
	}
	
	private String parseDate(String string) {
		if (string!=null) {
			int index = string.indexOf("T"); //$NON-NLS-1$
			// Returns the text before the first "T", the whole string when there is no "T", and
			// null when "T" is the first character, since there is then no date.
			if (index<0) return string;
			else if (index==0) return null;
			else return string.substring(0, index);
		}
		return null;
	}
	
	private String parseTime(String string) {
		if (string!=null) {
			int index = string.indexOf("T"); //$NON-NLS-1$
			// Returns the text after the first "T" only when at least two characters follow it:
			// "xT12" gives "12", while "xT1" or a string without "T" gives null.
			if (0<=index && index<string.length()-2)
				return string.substring(index+1);
		}
		return null;
	}
}

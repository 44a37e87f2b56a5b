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

/**
 * Base page for elements that edit a 'datetime' attribute.
 */
public abstract class HistoryPage extends HTMLPage{
	protected AVSeparatedContainer descriptionContainer;
	protected AVContainer dateTimeContainer;
	protected AVContainer timeContainer;
	
	protected FilePair filePair;
	protected CheckButtonPair specifyDateTimePair;
	protected DateTimeButtonPair dateTimeButtonPair;
	protected DateTimeStringPair datePair;
	protected DateTimeStringPair timePair;
	
	private String savedDateValue;
	private String savedTimeValue;
	
	private static final String EMPTY = ""; //$NON-NLS-1$
/**
 * Constructor of HistoryPage.
 *
 */
public HistoryPage(String text) {
	super(text);
}
public void dispose() {
	// Unlike the base page, this one calls super.dispose first and then releases its own
	// containers and pairs.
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
public void fireValueChange(AVData data){
	// The subclass must have created all four datetime pairs; this method dereferences each
	// without a null check.
	if (data == specifyDateTimePair.getData() ){
		//If the current data is different from the actual data in the HTML model, then (un)specify it.
		if(((AVBooleanComponent)data).getBoolean() == data.isValueSpecified()){			
			if(((AVBooleanComponent)data).getBoolean()){
				//Specify 'datetime' attribute and its actual value
				String value = getDateTimeString(savedDateValue, savedTimeValue);
				List attrValues = new ArrayList();
				attrValues.add(new NamedValue("datetime", value, true)); //$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrValues));
			}else{
				//Unspecify the 'datetime' attribute regardless of its value.
				launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
			}
		}
	}else if( data == dateTimeButtonPair.getData() ){
		String curDate = getCurrentDateFormat();
		if( curDate == null ) curDate = EMPTY;
		// Saved parts are updated only when formatting succeeded; on failure an empty datetime is
		// still written.
		if( !curDate.equalsIgnoreCase(EMPTY) ){
			savedDateValue = parseDate(curDate);
			savedTimeValue = parseTime(curDate);
		}
		List attrValues = new ArrayList();
		attrValues.add(new NamedValue("datetime", curDate, true)); //$NON-NLS-1$
		launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrValues));
	}else if( data == datePair.getData() ){
		// Each half is remembered separately so editing one keeps the other when the value is
		// rebuilt.
		savedDateValue = data.getValue();
		String value = getDateTimeString(savedDateValue, savedTimeValue);
		List attrValues = new ArrayList();
		attrValues.add(new NamedValue("datetime", value, true)); //$NON-NLS-1$
		launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrValues));
	}else if( data == timePair.getData() ){
		savedTimeValue = data.getValue();
		String value = getDateTimeString(savedDateValue, savedTimeValue);
		List attrValues = new ArrayList();
		attrValues.add(new NamedValue("datetime", value, true)); //$NON-NLS-1$
		launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrValues));
	}else{
		super.fireValueChange(data);
	}
}
public void updateControl() {
	super.updateControl();
	//Initialize the saved values of the date and time portions of the datetime attribute
	if(specifyDateTimePair.getData().isValueSpecified()){
		savedDateValue = datePair.getData().getValue();
		savedTimeValue = timePair.getData().getValue();
	}else{
		//Disable all the components in the sections dealing with the datetime value,
		// if it is unspecified.
		datePair.setEnabled(false);
		// These stay disabled until the checkbox is set and the page is refreshed.
		timePair.setEnabled(false);
		dateTimeButtonPair.setEnabled(false);
	}
}
	/**
	 * Constructs the datetime value string from given date and time value strings.
	 */
	private static String getDateTimeString(String date, String time){
		// Example: date "2001-02-03" and time "04:05:06" give "2001-02-03T04:05:06"; a time alone
		// gives "T04:05:06"; both empty give "".
		String string = EMPTY;
		if( date != null && !date.equals(EMPTY) ){
			string = new StringBuffer(string).append(date).toString();
		}
		if( time != null && !time.equals(EMPTY) ){
			string = string + "T";
			string = new StringBuffer(string).append(time).toString();
		}
		return string;
	}
	/**
	 * Retrieves the local date and time format.
	 */
	private static String getCurrentDateFormat(){
		//Gets the current date and time
		Date date = new Date();

		//Prepares for applying the date and time formatting to the current date
		DateFormat currentDateFormatter = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
		// "kk" gives hours 1 to 24, so midnight shows as 24.
		DateFormat currentTimeFormatter = new SimpleDateFormat("kk:mm:ss"); //$NON-NLS-1$
				
		//Retrieves the current date and time string
		String dateTimeString = null;
		try{		
			dateTimeString  = currentDateFormatter.format(date);
			dateTimeString = dateTimeString + "T";
			dateTimeString += currentTimeFormatter.format(date);
			String zoneFormat = getZoneFormat();
			if( zoneFormat != null ) dateTimeString += zoneFormat;
		}catch(Exception e){
			// Any formatting failure yields null, which the caller turns into an empty string.
			return null;
		}
		
		return dateTimeString;
	}
	
	private static String getZoneFormat(){
		Calendar cal = Calendar.getInstance();
		// Offset includes daylight saving. Example: 19800000 ms is 5 hours 30 minutes, giving
		// "+05:30"; a zero offset gives "+00:00".
		int gmt =  cal.get(Calendar.ZONE_OFFSET)+cal.get(Calendar.DST_OFFSET);
		int remainder = Math.abs(gmt)/1000;
		int hours = remainder / 3600;
		remainder = remainder - (hours*3600);
		int minutes = remainder / 60;
			
		//Pad with "0" if hours is less than 2 digits.
		String strHours = Integer.toString(hours);
		for(int i=0; i<2-strHours.length();i++){ strHours = "0" + strHours; }
			
		//Pad with "0" if minutes is less than 2 digits.
		String strMinutes = Integer.toString(minutes);
		for(int i=0; i<2-strMinutes.length();i++){ strMinutes = "0" + strMinutes; }
			
		String strTime = strHours+":"+strMinutes;
		if( gmt >= 0 ){
			return "+"+strTime;
		}else{
			return "-"+strTime;	
		}
	}

	/**
	 * Separates out only date value from the datetime value string.
	 */
	private static String parseDate(String dateTime){
		if(dateTime != null){
			int pos = dateTime.indexOf("T");
			// No "T" means the whole string is a date; a leading "T" means no date part.
			if(pos<0) return dateTime;
			else if(pos==0) return null;
			else return dateTime.substring(0, pos);
		}
		return null;
	}

	/**
	 * Separates out only time value from the datetime value string.
	 */
	private static String parseTime(String dateTime){
		if(dateTime != null){
			int pos = dateTime.indexOf("T");
			// A time is returned only when at least two characters follow the "T"; otherwise null.
			if(0<=pos && pos<dateTime.length()-2)
				return dateTime.substring(pos+1);
			else return null;
		}
		return null;
	}
}

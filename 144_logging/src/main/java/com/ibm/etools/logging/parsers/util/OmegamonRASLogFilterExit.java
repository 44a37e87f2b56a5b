/*
 * Turns OMEGAMON CMS log lines into a numeric severity and a timestamp string. parseSeverity scans
 * a keyword table from LogParserConstants and falls back to 10. parseTime first records any "
 * TIMEZONE=" setting through inittimezone, then builds the timestamp from a header line starting
 * with "!" or from a line starting with "(", reading hexadecimal epoch seconds with parseHexTime
 * and appending the offset from getLogTimezone. The text is kept in the shared dateStringBuff, so
 * a line of any other shape returns the timestamp built for an earlier line, and offsets depend on
 * the zone set by an earlier TIMEZONE line.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;
import com.ibm.etools.logging.parsers.LogParserConstants;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.eclipse.hyades.logging.adapter.util.AbstractXPATHFilterExit;

/**
 * This class is to parse the severity and timestamp from the OMEGAMON
 * CMS log file.
 */
public class OmegamonRASLogFilterExit extends AbstractXPATHFilterExit {

	/**
	 * Set only by inittimezone when a TIMEZONE line is seen; getLogTimezone reads it to work out
	 * the UTC offset for each timestamp.
	 */
	private TimeZone timeZone;
	private String[] tokens = null;
	
	String headerStartDate = null;
	String headerStartTime = null;
	String dateString = "";
	/**
	 * Reused across calls: it holds the last timestamp built, and parseTime returns it unchanged
	 * for lines that are neither headers nor "(" lines.
	 */
	StringBuffer dateStringBuff = new StringBuffer();
	Date tempDate = null;

	private SimpleDateFormat dateFormat = null;
	/**
	 * Gives millisecond precision; parseTime appends "000" after it so the fraction has six
	 * digits, then the "+hh:mm" offset.
	 */
	private SimpleDateFormat cbeDateFormat = new SimpleDateFormat(
	"yyyy-MM-dd'T'HH:mm:ss.SSS");
	
	boolean firstEventFound = false;

	private String timezone;
	
	public OmegamonRASLogFilterExit() throws InstantiationException {
		super();
		
	}

    public short parseSeverity(String line) {
    	String severity = "10";
    	boolean matchFound = false;
    	// Rows are tried in table order and the first row whose column 0 text occurs anywhere in
    	// the line decides; column 1 must be a numeric string for Short.parseShort.
    	for (int i=0; i < LogParserConstants.OMEGAMON_CMS_WIN_SEVERITY_LIST.length; i++) {
    		if (line.indexOf(LogParserConstants.OMEGAMON_CMS_WIN_SEVERITY_LIST[i][0]) > -1) {
    			severity = LogParserConstants.OMEGAMON_CMS_WIN_SEVERITY_LIST[i][1];
    			matchFound = true;
    			break;	// exit loop on first match
    		}
    	}
    	if (!matchFound)
    		severity =  "10";	// Default to INFO
    	
    	return Short.parseShort(severity);
    	
    }

	public String parseTime(String line) {					
		timezone = "";
		        
		//To locate the TimeZone parameter
		
		int timezoneIndex = line.indexOf(" TIMEZONE=");
		if ( timezoneIndex > 0 )
		{
			// Adding 10 skips the ten characters of " TIMEZONE=", so a line ending "
			// TIMEZONE=+0530" yields "+0530".
			timezone = line.substring(timezoneIndex+10);
			//initialize the timezone to be used.
			inittimezone(timezone);
		}
		
		
		// A header must both start with "!" and contain "!============" further on; indexOf
		// returns the first match, so the run of "=" must follow a second "!".
		if( (line.indexOf("!============") > 0) && (line.startsWith("!")) )
		{
			int exlIndex = 0, dotindex=0;
			
			exlIndex = line.indexOf('!');
			dotindex = line.indexOf('.');
			if( (exlIndex == 0) && (dotindex > 0) )
			{
				dateStringBuff.setLength(0);
				// The hex seconds sit between the leading "!" and the first "."; if there is no
				// ".", the buffer is not cleared and the previous timestamp is returned.
				dateString = line.substring(1,dotindex);
				tempDate = parseHexTime(dateString);
				dateStringBuff.append(cbeDateFormat.format(tempDate));
				dateStringBuff.append("000");	// Micro Seconds 
				dateStringBuff.append(getLogTimezone(tempDate));
				
			}
			return dateStringBuff.toString();
		}
		
		if(line.startsWith("(")) {
			
			if(!firstEventFound) {
				firstEventFound=true;
			}
							
			// Cleared here, so a "(" line that fails the shape checks below returns "" rather than
			// an older timestamp.
			dateStringBuff.setLength(0);
	
			// (3d004365.0000-198:kdcsnbe.c,1017,"KDCSN_send") {RTE } Reporting to
			// (44d6adf7-6da-kdcats.c,139,"inicli") Node 314--AITK:CMS_060
			// (47e2568f.0000-2e1:kdqevt.c,213,"KDQ_wait_for_new_event") Using 0,10
			
			int dotIndex = 0, hiphenindex=0, colonIndex=0, diffIndex = 0;
	
			
			dotIndex = line.indexOf(".");
			
			// For "(3d004365.0000-198:kdcsnbe.c,...", the "." is at 9, "-" at 14 (gap 5) and ":"
			// at 18 (gap 4), so both gaps fall in 2..6. For "(44d6adf7-6da-kdcats.c,...", the
			// first "." is at 20 and the "-" at 9, giving a gap of -11, so no timestamp is built
			// and "" is returned.
			if(dotIndex  > 0) {
	
				hiphenindex = line.indexOf("-");
				diffIndex = hiphenindex - dotIndex;
				
				if( (hiphenindex > 0) && ( (diffIndex >= 2) && (diffIndex <= 6) )) {
					
					colonIndex = line.indexOf(":");
					
					diffIndex = colonIndex - hiphenindex ;
	
					if( (colonIndex > 0) && ((diffIndex >= 2) && (diffIndex <= 6)  )) {
	
						// Takes the fixed eight hex digits after "(", e.g. "3d004365".
						dateString = line.substring(1,9);
	
						tempDate = parseHexTime(dateString);
	
						dateStringBuff.append(cbeDateFormat.format(tempDate));
						dateStringBuff.append("000");	// Micro Seconds 
						dateStringBuff.append(getLogTimezone(tempDate));
	
					}
				}
				
			}else {
	
				try {
				dateString = line.substring(1,18);
				tempDate = dateFormat.parse(dateString);
				dateStringBuff.append(cbeDateFormat.format(tempDate));
				dateStringBuff.insert(dateStringBuff.length()-2, ":");
				dateStringBuff.append("000");	// Micro Seconds 
				dateStringBuff.append(getLogTimezone(tempDate));
			
				}catch(Exception e) {
					
				}
			}
	
		}
		
		return dateStringBuff.toString();
	}

	private Date parseHexTime(String hexDate) {

		// Prefixing "0x" makes Long.decode read the text as hexadecimal; the value is in seconds,
		// so it is multiplied by 1000 for Date. Text that is not valid hex throws
		// NumberFormatException out of parseTime.
		long time = (Long.decode(
				new StringBuffer("0x").append(hexDate).toString()))
				.longValue();

		Date date = new Date(time * 1000L);
		
		return date;
	}
	
//	Utility method
	private void inittimezone(String timezone){
		
		if(timezone==null || timezone.equals("") || timezone.equals("default") || timezone.equals("Default")|| timezone.equals("DEFAULT"))
			{
			this.timeZone=TimeZone.getDefault();//If default, fetch current timezone and instantiate in variable
			}
			
		else{
			StringBuffer tempTimezone=new StringBuffer(timezone);
			// Expects a sign and four digits: "+0530" becomes "+05:30", and the zone id becomes
			// "GMT+05:30".
			tempTimezone.insert(3, ':');
			timezone=tempTimezone.toString();
			this.timeZone=TimeZone.getTimeZone(new StringBuffer("GMT").append(timezone).toString());	
		}
	}//inittimezone ends
	/* 
	 * @param creationDate the new <code>Date</code> object 
	 * representing the log creation time
	 * @return a string representing the log time zone	
	 */
	public String getLogTimezone(Date creationDate) {					
		StringBuffer timezoneStr = new StringBuffer();
		Calendar localCalendar = Calendar.getInstance();		
		
		localCalendar.setTimeZone(this.timeZone);		
		localCalendar.setTime(creationDate);		
		// Zone and daylight offsets are in milliseconds, so dividing by 60000 gives minutes; for
		// example -300 minutes is written as "-05:00", and 330 as "+05:30".
		int utcOffset = (localCalendar.get(Calendar.ZONE_OFFSET) + localCalendar
					.get(Calendar.DST_OFFSET)) / 60000;

		if (utcOffset < 0)
			timezoneStr.append("-");
		else
			timezoneStr.append("+");

		utcOffset = Math.abs(utcOffset);
		
		// add the hour first
		String numberHours = String.valueOf(utcOffset / 60);
		if (numberHours.length() == 1) {
			timezoneStr.append("0");
		}
		timezoneStr.append(numberHours);
		timezoneStr.append(":");

		// add the minute second
		String numberMinutes = String.valueOf(utcOffset % 60);
		if (numberMinutes.length() == 1) {
			timezoneStr.append("0");
		}
		timezoneStr.append(numberMinutes);

		return timezoneStr.toString();
	}
	

}

/*
 * Turns a matched log timestamp into a UTC-style string of the form yyyy-MM-ddTHH:mm:ss.000Z.
 * processMatchResult chooses a SimpleDateFormat by testing the text against two regular
 * expressions, then parses it, sets the current year, shifts the time by the zone offset and
 * reformats it. processRecord passes records through unchanged. The chosen format is kept in a
 * field and replaced on each call.
 */
package com.ibm.etools.logging.adapter.config;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

public class AIXTimeFormatExtension implements IStatefulSubstitutionExtension 
{
	private String nanoSec = ".000";
	private String tempStr;
	private SimpleDateFormat persentFormat;

	public String processMatchResult(String found) throws AdapterException 
	{
		if(found.matches("\\w{3}\\s+\\w{3}\\s+\\d{1,2}\\s+\\d{1,2}:\\d{1,2}:\\d{1,2}\\s+\\w+"))
		{
			//e.g. "Wed May 12 23:20:34 CDT"
			persentFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z");
		}
		else if(found.matches("\\w{3}\\s+\\d{1,2}\\s+\\d+:\\d+:\\d+.*"))
		{
			//e.g. "May 12 23:20:34 host ...": keep only the text up to the first space after the time
			tempStr = found.substring(0, found.indexOf(":"));
			// Appends the text from the first colon up to the next space, so "May 12 23:20:34
			// host" becomes "May 12 23:20:34". If no space follows the time, this substring throws
			// before the try block is reached.
			tempStr += found.substring(found.indexOf(":"), found.length()).substring(0, found.substring(found.indexOf(":"), found.length()).indexOf(" "));
			found = tempStr;
			tempStr = "";
			persentFormat = new SimpleDateFormat("MMM d HH:mm:ss");
		}
		else
		{
			throw new AdapterException("Incorrect Time format.");
		}
        ParsePosition checkPos = new ParsePosition(0);
        StringBuffer timeString ;
        try
		{
        	// A failed parse returns null, so the next line throws and the catch reports it as an
        	// AdapterException.
        	Date date = persentFormat.parse(found, checkPos);
        	// Neither pattern carries a year, so the parsed date is in 1970 until the year is set
        	// here.
        	date.setYear(new Date().getYear());	//use the current year
        	SimpleDateFormat actyFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	Calendar calendar = Calendar.getInstance();
        	 calendar.setTime(date);
        	    int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        	    int minute = offset / 60000;
        	    // Both branches move the time earlier by the offset's absolute size: an offset of
        	    // -5 hours gives minute -300, and 300 minutes are subtracted.
        	    if(minute<0)
        	    	date.setTime( date.getTime() + (minute*60*1000) );
        	    else 
        	    	date.setTime( date.getTime() - (minute*60*1000) );
        	//shift the local time by the time zone offset
		        
	        timeString = new StringBuffer(actyFormat.format(date));
		    // Index 10 is the space between the date and the time in the yyyy-MM-dd HH:mm:ss
		    // output.
		    timeString.replace(10, 11, "T");	//replace the date/time separator with "T"
		    timeString.append(nanoSec);
		    timeString.append("Z");
		}
		catch (Exception e)
		{
			throw new AdapterException("Incorrect Time format.");
		}
        
		return timeString.toString();
	}

	public String processRecord(String record) {
		return record;
	}

}

/*
 * Extracts severity and creation time from application log lines. Severity comes from keywords
 * found after the first character. The time comes from the first 25 characters, parsed with one of
 * two day-first patterns and reformatted to a timestamp with six fraction digits and a colon in
 * the offset.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.util.AbstractXPATHFilterExit;

public class MaximoLogFilterExit extends AbstractXPATHFilterExit{


	//reuseable variables.
	private Pattern pattern = Pattern.compile(PATTERN);
	/**
	 * Set anew on each parseTime call.
	 */
	private Matcher matcher;
	/**
	 * Matches a one- or two-digit day, whitespace and three letters, which marks a month written
	 * as a name.
	 */
	private static final String PATTERN =
		"^\\d{1,2}\\s[a-zA-Z]{3}\\s";
	private static SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS");
	private static SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd MM yyyy HH:mm:ss:SSS");
	private static SimpleDateFormat cbeDateFormat =
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");


	/**
	 * @throws InstantiationException
	 */
	public MaximoLogFilterExit() throws InstantiationException 
	{
	}

	/**
	 * Keywords are tried from most to least severe: FATAL 60, Exception, exception or ERROR 50,
	 * WARN 30, INFO 20, DEBUG 10. A keyword at position 0 does not count, since each test needs an
	 * index above 0.
	 */
	public short parseSeverity(String line) {
		short severity=10;
		
		if (line.indexOf("FATAL")>0)
		{
			severity=60;
		}
		else if ((line.indexOf("Exception")>0)||(line.indexOf("exception")>0)||(line.indexOf("ERROR")>0))
		{
			severity=50;
		}
		else if (line.indexOf("WARN")>0)
		{
			severity=30;
		}
        else if (line.indexOf("INFO")>0)
        {
            severity=20;
        }
        else if (line.indexOf("DEBUG")>0 )
        {
        	severity=10;
        }        	
		
		return severity;
	}

	public String parseTime(String line){
		Date date;
		String creationTime=null;
		
		try{
		// Lines shorter than 25 characters throw here, and the catch returns null.
		creationTime=line.substring(0,25);
		matcher = pattern.matcher(creationTime);
		// A month name selects dateFormat1; a numeric month selects dateFormat2.
		if ( matcher.find() ) {
			date = dateFormat1.parse(creationTime);
		} else {
			date = dateFormat2.parse(creationTime);
		}
        StringBuffer cbeCreationDate =
        	new StringBuffer(cbeDateFormat.format(date));

        // The first 26 characters are the date, time and six fraction digits, so the offset
        // "+0100" starts at index 26, and inserting at 29 turns it into "+01:00".
        cbeCreationDate.insert(29, ":");
        creationTime=cbeCreationDate.toString();
		}
		catch(Exception e){
			return null;
		}      

		return creationTime.toString();
	}
		

}

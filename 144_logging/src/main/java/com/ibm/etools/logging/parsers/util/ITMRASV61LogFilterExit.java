/*
 * Parses RAS log lines whose timestamp is either a hexadecimal count of seconds since the epoch or
 * text in "yyyy.DDD HH.mm.ss" form, and reports severity 10 for every line. The last parsed time
 * is kept in cbeTime. A line that matches no branch therefore returns the previous line's value,
 * or null before any match.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;
import com.ibm.etools.logging.parsers.datetime.Result;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ITMRASV61LogFilterExit extends AbstractFilterExit
{

	String dateString = null;
	Date tempDate = null;
	String cbeTime = null;
	SimpleDateFormat DateFormat = null;
	
	public ITMRASV61LogFilterExit() throws InstantiationException
	{
		// DDD is the day of the year, not the day of the month.
		DateFormat = new SimpleDateFormat("yyyy.DDD HH.mm.ss");		
	}
	
	public short parseSeverity(String line)
	{
		String severity = "10";
		return Short.parseShort(severity);
	}

	public String parseTime(String line)
	{
		// Banner lines start with "!" and contain a run of "=" further on; the hex digits between
		// "!" and the first dot are the timestamp.
		if (line.indexOf("!============") > 0 && line.startsWith("!"))
		{
			int exlIndex = 0;
			int dotindex = 0;
			exlIndex = line.indexOf('!');
			dotindex = line.indexOf('.');
			if(exlIndex == 0 && dotindex > 0)
			{
				dateString = line.substring(1, dotindex);
				tempDate = parseHexTime(dateString);
				cbeTime = getFormattedCreationTime(tempDate);
			}
		}

		else if(line.startsWith("("))
		{
			int dotIndex = line.indexOf('.');
			int spaceIndex = line.indexOf(" ", dotIndex);
			try
			{
				// A dot followed by three digits and a space marks the day-of-year text form; any
				// other spacing reads the text between "(" and the dot as hex.
				if (dotIndex > 1 && spaceIndex - dotIndex != 4)
				{
					tempDate = parseHexTime(line.substring(1, dotIndex));
					cbeTime = getFormattedCreationTime(tempDate);
				}
			}
			catch (Exception e)
			{
			}

			if (spaceIndex - dotIndex == 4)
			{
				// The text form runs from after "(" to the first "-" after that space; a parse
				// failure leaves cbeTime unchanged.
				dateString = line.substring(1, line.indexOf("-", spaceIndex));
				try
				{
					tempDate = DateFormat.parse(dateString);
					cbeTime = getFormattedCreationTime(tempDate);
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				// Otherwise the text up to the last "-" is formatted only when findDate reports it
				// as continuous and complete.
				dateString = line.substring(1,line.lastIndexOf("-"));
				Result r = findDate(dateString);
				if(r != null && r.isContinuousComplete()) {
					cbeTime = getFormattedCreationTime(dateString);
				}
			}
		}
		return cbeTime;

	}
	/**
	 * The "0x" prefix makes Long.decode read the digits as hex, so "10" gives 16 seconds, or 16000
	 * ms. Non-hex text throws NumberFormatException, which escapes from the banner branch but is
	 * caught in the parenthesis branch.
	 */
	private Date parseHexTime(String hexDate)
	{
		long time = Long.decode("0x" + hexDate);
		Date date = new Date(time * 1000);
		return date;
	}

}

package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Implementation of the extendable to provide severity and date/time values for each System log entry being parsed
 */
public class TSA_RSCTLogFilterExit extends AbstractFilterExit
{

	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TSA_RSCTLogFilterExit() throws InstantiationException
	{
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param line String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String line)
	{	
		/* No Severity Calculated */
		return 10;
	}
	
	/**
	 * This is called from the parser when a single log entry is being parsed for date/time
	 * @param line String containing the filtered log entry.
	 * @return String containing the formated time for that line. 
	 */
	public String parseTime(String line)
	{	
		String creationTime = null;
		try
		{	
			int index;
			
			// The first 'T' ends the timestamp; a 'T' at index 0 or none at all leaves the result
			// null.
			index = line.indexOf("T");
			if (index > 0)
			{
				creationTime = line.substring(0, index);
				creationTime = getFormattedCreationTime(line.substring(0, index));
			}
		}
		catch (Exception e)
		{
			// Reached only if substring or the formatter throws; the empty string is passed on to
			// the formatter.
			creationTime = getFormattedCreationTime("");
		}
		return creationTime;
	}
}

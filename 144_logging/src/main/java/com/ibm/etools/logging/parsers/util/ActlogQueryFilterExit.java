/*
 * Turns activity log query lines into a severity and a creation time: parseSeverity reads one
 * status letter at a fixed offset, and parseTime looks for a date near the start of the line.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;
import com.ibm.etools.logging.parsers.datetime.Result;

/**
 * Parsers Filter class for activity log query output
 *
 */
public class ActlogQueryFilterExit extends AbstractFilterExit
{
	public ActlogQueryFilterExit() throws InstantiationException
	{
		super();
	}
	/**
	 * Drops the first 20 characters and leading blanks, then reads the eighth remaining character.
	 * Any other letter keeps the starting value 10, and a line too short for either step throws
	 * StringIndexOutOfBoundsException.
	 */
	public short parseSeverity(String curLine) {
		curLine = curLine.substring(20).trim();
		short severity = 10;
		switch (curLine.charAt(7)){
		case 'E':
		case 'S':
			severity = 50;
			break;
		case 'W':
			// 0x001E is 30 in decimal.
			severity = 0x001E;
			break;
		case 'I':
			severity = 10;
			break;
		case 'D':
			severity = 70;
			break;
		}
	return severity;
	}
	
	public String parseTime(String curLine)
	{
		String creationTime = null;
		try
		{
			Result r = findDate(curLine,0,19);
			// Only a result that is continuous and complete is formatted. A null result, a partial
			// match or any exception makes the method return null.
			if (r != null&& r.isContinuousComplete())
			{
				creationTime = getFormattedCreationTime(r.getDate());
			}
		}
		catch (Exception e)
		{
			// no usable date: leave the creation time unset
		}
		return creationTime;
	}

}

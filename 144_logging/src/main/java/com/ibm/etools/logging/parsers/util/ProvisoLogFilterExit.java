/*
 * Reads tab-separated Proviso records (date, time, source, process, thread, severity, message and
 * more) and returns a severity code and a formatted creation time. startOfRecord decides whether a
 * leading all-digit field has to be skipped before the fields that are wanted.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class ProvisoLogFilterExit extends AbstractFilterExit
{

	public ProvisoLogFilterExit() throws InstantiationException
	{
		super();
	}

	public short parseSeverity(String line)
	{
		String severity = null;
		int index = -1;

		// A line whose first ten characters are digits has its first tab-separated field removed
		// before the fields are walked.
		if (startOfRecord(line))
			line = line.substring(line.indexOf("\t") + 1);

		// skip Date and Time
		index = line.indexOf("\t");
		if (index > 0)
		{
			line = line.substring(index);
			line = line.trim();

			// skip Source
			index = line.indexOf("\t");
			if (index > 0)
			{
				line = line.trim();

				// skip Process
				index = line.indexOf("-");
				// Jumps to the first "-", which is inside the process field ("pid - processname"),
				// before moving on to the thread.
				if (index > 0)
				{
					line = line.substring(index);
					line = line.trim();

					// skip Thread
					index = line.indexOf("\t");
					line = line.substring(index);
					line = line.trim();
					index = line.indexOf("\t");
					if (index > 0)
					{
						// The severity is the text up to the next tab once the thread has been
						// skipped.
						severity = line.substring(0, index);
					} 
				}
			} 
		}
		

		severity = severity.toLowerCase();

		// Comparison is case-insensitive because of the lowercasing above: w gives 30, e gives 50,
		// f gives 60, and any other code (including i and 1 to 5) gives 10.
		if (severity.equals("w"))
			return 30;
		else if (severity.equals("e"))
			return 50;
		else if (severity.equals("f"))
			return 60;
		else if (severity.equals("i") || severity.equals("1") || severity.equals("2") || severity.equals("3") || severity.equals("4") || severity.equals("5"))
			return 10;
		else
			return 10;
	}

    // Date(yyyyMMdd) \t Time(HHmmss) \t Source(machine id) \t Process(pidc - processname) \t Thread \t Severity \t Message \tClass \tMethod \t Thread - Stack \n Optional
	public String parseTime(String line)
	{
		String creationTime = null;

		try
		{
			int index = -1;

			// skip Date
			index = line.indexOf("\t");
			if (index > 0)
			{
				String temp = line.substring(0, index);
				
				// If the first field has ten leading digits it is skipped and the next field is
				// taken as the time; otherwise the first field itself is used.
				if(startOfRecord(temp))
				{
					line = line.substring(index);
					line = line.trim();

					index = line.indexOf("\t");

					creationTime = line.substring(0, index);
				}
				else
					creationTime = line.substring(0, index);
			}

			return getFormattedCreationTime(creationTime);
		} catch (Exception e)
		{
			// On any exception the raw field is returned unformatted, or null if it was not yet
			// extracted.
			return creationTime;
		}

	}

	private boolean startOfRecord(String temp)
	{
		// Needs at least ten characters; shorter text throws StringIndexOutOfBoundsException.
		if(Character.isDigit(temp.charAt(0)) &&
		   Character.isDigit(temp.charAt(1)) &&
		   Character.isDigit(temp.charAt(2)) &&
		   Character.isDigit(temp.charAt(3)) &&
		   Character.isDigit(temp.charAt(4)) &&
		   Character.isDigit(temp.charAt(5)) &&
		   Character.isDigit(temp.charAt(6)) &&
		   Character.isDigit(temp.charAt(7)) &&
		   Character.isDigit(temp.charAt(8)) &&
		   Character.isDigit(temp.charAt(9)))
			return true;
		else
		   return false;
	}


}

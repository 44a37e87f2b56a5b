package com.ibm.etools.iseries.subsystems.qsys.commands;

public class QSYSEventFileCommandDetector
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	static private QSYSEventFileCommandDetector singleton = null;
    static public QSYSEventFileCommandDetector getDefaultEventFileDetector()
    {
    	if (singleton == null)
    	{
    		singleton = new QSYSEventFileCommandDetector();
    	}
    	
    	return singleton;
    }
    
    /**
     * Return whether the given command string is a command
     * that supports an Event File.
     */
	public boolean supportsEventFiles(String commandString)
	{
		// These are plain substring matches, so the keywords count anywhere in the string.
		if (commandString.indexOf("*SRCDBG") == -1)
		{
			if (commandString.indexOf("*LSTDBG") == -1)
			{
				if (commandString.indexOf("*EVENTF") == -1)
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
    /**
     * Return the name of the event file member
     * in the given command string.  Returns null if the
     * command is not supported or no member name is found.
     */
	public String getEventFileMemberName(String commandString)
	{
		int i, j;
		
		// Do we support the command?
		if (!supportsEventFiles(commandString))
		{
			return null;
		}

		// Search for a source file in the command
		boolean isStreamFile = (commandString.indexOf("SRCSTMF(") != -1);
		i = -1;
		j = 0;
		
		// Only look for a source file if this is not using
		// a stream file
		if (!isStreamFile)
		{
			// SRCMBR is looked for only when SRCSTMF is absent, so stream-file commands fall
			// through to MODULE or PGM.
			i = commandString.indexOf("SRCMBR(");
		}
		
		// Did we find a source file member?
		if (i != -1)
		{
			// If so, parse out the necessary information
			i += 7;
			j = commandString.indexOf((int)')', (int)i);
			// If no closing parenthesis follows, j is -1 and substring throws instead of returning
			// null.
			return commandString.substring(i, j);
		}
		else if (isStreamFile)
		{
			// See if there is a reference to a module that we
			// can use to locate the source file
			i = commandString.indexOf(" MODULE(");
			
			if (i != -1)
			{
				int s = commandString.indexOf((int)'/', (int)i);
				int t = commandString.indexOf((int)')', (int)i);				
				// A slash before the first closing parenthesis means a qualified LIB/NAME value,
				// so the name starts after the slash, as in " MODULE(MYLIB/MOD1)" giving "MOD1". A
				// slash after it belongs to a later parameter and is ignored.
				if ((s == -1) || (s > t))
				{
					i += 7;
				}
				else
				{
					i = s + 1;
				}
				
				j = commandString.indexOf((int)')', (int)i);
				return commandString.substring(i, j);
			}
			else
			{
				// Otherwise, see if there is a reference to a program that we can use 
				// to locate the source file
				i = commandString.indexOf(" PGM(");
				
				if (i != -1)
				{
					int s = commandString.indexOf((int)'/', (int)i);
					int t = commandString.indexOf((int)')', (int)i);				
					if ((s == -1) || (s > t))
					{
						i += 4;
					}
					else
					{
						i = s + 1;
					}
									
					j = commandString.indexOf((int)')', (int)i);
					return commandString.substring(i, j);
				}
			}
		}
		
		return null;
	}
}

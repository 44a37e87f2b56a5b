/*
 * Fixed mapping: every line gets severity 10, and the whole line is passed back unformatted as its
 * time.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class ITMOPSLogFilterExit extends AbstractFilterExit
{
	  public ITMOPSLogFilterExit() throws InstantiationException
	  {
	  }

	  public short parseSeverity(String line)
	  {
	    return 10;
	  }

	  public String parseTime(String line)
	  {
	    return line;
	  }
}

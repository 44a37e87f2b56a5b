/*
 * Reads lines of the form time@severity: the part before the first "@" is returned unformatted as
 * the time, and the part after it is parsed as a short.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Lines hold the creation time and the numeric severity separated by "@".
 */
public class NetcoolImpactLogFilterExit extends AbstractFilterExit
{

  public NetcoolImpactLogFilterExit() throws InstantiationException
  {
  }

  public short parseSeverity(String line)
  {
    String severity = null;
    try {
    	// Any parse failure, such as non-numeric text after "@", falls back to 10; with no "@",
    	// index -1 makes the whole line the severity text.
    	int index = line.indexOf("@");
    	severity = line.substring(index+1);
    	return Short.parseShort(severity);
    	
    }
    catch(Exception e) {
    	return 10;
    	
    }
  	
  }

  public String parseTime(String line)
  {
 
    int index = line.indexOf("@");
    // A line with no "@" throws, because substring gets an end of -1.
    String creationTime = line.substring(0,index);
    return creationTime;

  }

}

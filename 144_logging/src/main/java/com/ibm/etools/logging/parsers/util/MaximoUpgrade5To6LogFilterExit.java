/*
 * Splits each line at "@@@@": the trimmed text before the marker is formatted as the creation
 * time, and the text after it is the severity number.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * <b>@@@@</b> separates the timestamp from the severity level.
 */
public class MaximoUpgrade5To6LogFilterExit extends AbstractFilterExit {
  
  /**
   * @throws InstantiationException
   */
  public MaximoUpgrade5To6LogFilterExit() throws InstantiationException {
  }
  
  public short parseSeverity(String line) {    
    // The text after the marker must be a plain short integer or parseShort throws; with no
    // marker, indexOf gives -1 and the line is parsed from index 3.
    short sev = Short.parseShort(line.substring(line.indexOf("@@@@")+4).trim());
    return sev;
  }
  
  public String parseTime(String line) {
     String creationTime = line.substring(0,line.indexOf("@@@@")).trim();
     return getFormattedCreationTime(creationTime);
  }
 
}

/*
 * Assigns severity 10 to each line and formats the whole line as its creation time.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class NetViewnvlogFilterExit extends AbstractFilterExit{
  /**
   * @throws InstantiationException
   */
  public NetViewnvlogFilterExit() throws InstantiationException {
  }

  public short parseSeverity(String line) {
    return 10;
  }

  public String parseTime(String line) {
	    
	  String creationTime = null;
     
     try {
		creationTime = line;
					
     }
     catch(Exception e1) {
     	creationTime = null;
		}

     // The line is passed on untrimmed and otherwise unchanged.
     return getFormattedCreationTime(creationTime);

  }

  
}

/*
 * Gives every trap log line severity 60 and returns the line unchanged as its creation time.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class NetViewTrapdLogFilterExit extends AbstractFilterExit {

  public NetViewTrapdLogFilterExit() throws InstantiationException {
  }

  public short parseSeverity(String line) {
    short severity=60;
    return severity;
  }

  public String parseTime(String cTime) {
    return cTime;

  }


}

/*
 * Assigns severity 10 to every trace line and formats the whole record as its creation time.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class NetViewNetmonTraceLogFilterExit extends AbstractFilterExit {

  public NetViewNetmonTraceLogFilterExit() throws InstantiationException {
  }

  public short parseSeverity(String line) {
    return 10;
  }

  public String parseTime(String record) {
    return getFormattedCreationTime(record);

  }

}

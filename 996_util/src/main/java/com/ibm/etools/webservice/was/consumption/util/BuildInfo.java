/*
 * Exposes a fixed build-level string through two static accessors that both return the same
 * constant, next to a static licence notice string.
 */
package com.ibm.etools.webservice.was.consumption.util;

public class BuildInfo
{
  public static final String copyright = "Licensed Materials -- Property of ExampleSoft\n(c) Copyright ExampleSoft Limited, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Ltd.";
  public static final String fgBuildLevel = "20040915_1051-WB213-AD-V512D-ifix005";

  public static String level() {
    return fgBuildLevel;
  }

  /**
   * Returns the same constant as level(), so either accessor gives callers an identical value.
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}

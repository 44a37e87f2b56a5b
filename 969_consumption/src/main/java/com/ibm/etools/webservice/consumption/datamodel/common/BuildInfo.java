/*
 * Exposes one fixed build-level string through two static accessors. getWSABuildLevel only
 * delegates to level, which returns the constant, so both calls always give the same value.
 */
package com.ibm.etools.webservice.consumption.datamodel.common;

public class BuildInfo
{
  public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

  public static String level() {
    return fgBuildLevel;
  }

  public static String getWSABuildLevel()
  {
    return level();
  }
}

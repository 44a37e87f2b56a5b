/*
 * Holds one constant build-level string for this package. Two static accessors expose it: level
 * returns the constant and getWSABuildLevel delegates to level, so the two always agree.
 */
package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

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

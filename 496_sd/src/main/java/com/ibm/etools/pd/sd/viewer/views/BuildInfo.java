package com.ibm.etools.pd.sd.viewer.views;

/**
 * The Build information. Contains fixed strings that describe the code
 * level and copyright.
 */

public class BuildInfo // Static build data
{
  /**
   * Returned both by level() and by getWSABuildLevel().
   */
  public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

  /**
   * Notice text kept as a fixed constant.
   */
  public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static String level() {
    return fgBuildLevel;
  }

  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

}

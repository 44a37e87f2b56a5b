package com.ibm.etools.tui.ui.editors.palette;

/**
 * Retrieve build level information.
 */
public class BuildInfo
{

  /** The copyright statement */
  public static final  String copyright =
  "Licensed Materials -- Property of IBM\n" +
  "(c) Copyright International Business Machines Corporation, 2001,2004\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Returns the same constant as getWSABuildLevel, so both accessors always report an identical
   * build level.
   */
  public static String level() {
    return fgBuildLevel;
  }

  /** The build level information */
  public static final String fgBuildLevel = "20050503_1505-WB302-RAD-V6001-iFix002";

  /** Method getWSABuildLevel returns the build level of this release.  */
  public static String getWSABuildLevel() {
    // Reads the compile-time constant, so callers see the value fixed when this class was built.
    return fgBuildLevel;
  }

}

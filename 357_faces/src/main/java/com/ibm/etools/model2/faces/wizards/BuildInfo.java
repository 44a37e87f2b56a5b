/*
 * Holds one fixed build-level string, which level() and getWSABuildLevel() both return unchanged.
 */
package com.ibm.etools.model2.faces.wizards;

/**
 * Faces build levels.
 */

public class BuildInfo
{
  public static final String copyright =
    "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


  public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";

  public static String level()
  {
    return fgBuildLevel;
  }

  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
}

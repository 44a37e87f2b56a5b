package com.ibm.etools.jsf.palette.commands;

/**
 * Holds the build level string; level() and getWSABuildLevel() return the same value.
 */
public class BuildInfo 
{

  public static final String copyright =
    "Licensed Materials -- Property of Sample Vendor\n" +
    "(c) Copyright Sample Vendor, 2001,2004\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * This attribute identifies the level of this build of the project
   */
  public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";

  /**
   * Returns the build level of this project.
   */

  public static String level()
  {
  	return fgBuildLevel;
  }

  /**
   * Same value as level(); both read fgBuildLevel.
   */
  public static String getWSABuildLevel ()
  {
  	return fgBuildLevel;
  }
	
}

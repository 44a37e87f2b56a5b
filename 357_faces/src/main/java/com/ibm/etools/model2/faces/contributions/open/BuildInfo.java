package com.ibm.etools.model2.faces.contributions.open;

/**
 * Build info for this plug-in. Used to distinguish different builds and snap shots.
 */
public class BuildInfo {

	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * Gets the build level of this plug-in.
 */
	public static String level() {
		return fgBuildLevel;
	}
	
  /**
   * get the build level of this build
   * @return the build level
   */
  public static String getWSABuildLevel() 
  {
      return BuildInfo.level();
  }	
}

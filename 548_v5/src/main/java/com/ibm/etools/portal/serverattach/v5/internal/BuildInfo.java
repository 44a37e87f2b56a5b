package com.ibm.etools.portal.serverattach.v5.internal;

public class BuildInfo
{
  public final static String copyright = "Licensed Materials -- Property of Example Corp\n"
                                         + "(c) Copyright Example Corporation, 2001,2005\n"
                                         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /*
   * Returns the build level, used as the version shown for the server.
   */
  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
  
  /**
   * Returns the build level identifier.
   */
  public static String level()
  {
	// format is YYYYMMDD_HHMM-RD-{product-version}
  	return fgBuildLevel;
  }
  
  /**
   * getWSABuildLevel and level both return this value, so changing it changes the version shown
   * for the server.
   */
  public final static String fgBuildLevel = "20080215_1306-RD-V6012-00";
}

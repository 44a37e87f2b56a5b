package com.ibm.etools.webservice.uddiexplorer.actions;

/**
 * handles the access to all build level dependent information
 * defines the copyright
 */
public class BuildInfo
{
  public static final String fgWSABuildLevel = "20011030_1322-137-137";

  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
                                         "(c) Copyright Example Vendor Corporation, 2001\n" +
                                         "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * Returns the same constant as reading fgWSABuildLevel directly.
   */
  public static String getWSABuildLevel(){ return fgWSABuildLevel;}
}

package com.ibm.etools.subuilder.view;


public class BuildInfo
{
    
  
  public static final String fgBuildLevel = 
  "20031120_1915-WB212-AD-V511D-W5";

  /**
   * Returns the build level.
   */
  public static String level()
  {
    return fgBuildLevel;
  }
  
  /**
   * Returns build level.
   */
  public static String getWSABuildLevel()
  {
    // Returns the same constant as level(), so callers using either method see identical values.
    return fgBuildLevel;
  }
  

  /**
   * Copyright notice.
   */
  public static final String copyright 
  = "Licensed Materials -- Property of Example Vendor\n" +
    "(c) Copyright Example Vendor, 2001,2003\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}

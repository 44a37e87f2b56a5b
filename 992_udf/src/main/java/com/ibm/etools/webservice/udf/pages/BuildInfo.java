package com.ibm.etools.webservice.udf.pages;

/**
 * Holds the build level string for this plugin; both accessors return the same constant.
 */
public class BuildInfo
{
  public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
  public final static String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools Ltd., 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd.";

  public static String level()
  {
    return fgBuildLevel;
  }
  
  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
}

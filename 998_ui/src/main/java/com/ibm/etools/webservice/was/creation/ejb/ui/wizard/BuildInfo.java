package com.ibm.etools.webservice.was.creation.ejb.ui.wizard;

/**
 * Holds the build level string for this package; level() and getWSABuildLevel() both return the
 * same constant.
 */
public class BuildInfo
{
  public static final String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002";
  public static final String copyright = "Licensed Materials -- Property of Northwind Software\n(c) Copyright Northwind Software Inc, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

  public static String level()
  {
    return fgBuildLevel;
  }

  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

}

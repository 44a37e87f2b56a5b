/*
 * Holds a fixed build-level string and a notice string as constants, and level() and
 * getWSABuildLevel() both return that same build level.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.task;

public class BuildInfo {

  public static final String copyright = "Licensed Materials -- Property of Acme\n"
    + "(c) Copyright Acme Software Ltd, 2001,2003\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

  public static final String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002";
  
  static public String level()
  {
    return fgBuildLevel;
  }

  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
  
}

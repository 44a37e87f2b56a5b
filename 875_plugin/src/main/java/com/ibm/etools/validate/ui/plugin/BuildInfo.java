/*
 * Exposes one constant build-level string through two static accessors, with getWSABuildLevel
 * delegating to level.
 */
package com.ibm.etools.validate.ui.plugin;

public class BuildInfo {

  public static final String copyright =
    "Licensed Materials -- Property of Example Company\n"
    + "(c) Copyright Example Company, 2001,2002\n"
    + "US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Example Company.";

  public static String level() {
    return fgBuildLevel;
  }
  public static String getWSABuildLevel() {
    return level();
  }
 
  /**
   * A compile-time constant, so both accessors return this same value.
   */
  public final static String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA";
  
}

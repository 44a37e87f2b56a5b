/*
 * Exposes one fixed build-level string through two static accessors. getWSABuildLevel delegates to
 * level, so both return the same constant.
 */
package com.ibm.etools.viewbuilder.actions;

public class BuildInfo {

  public static final String copyright = 
     "Licensed Materials -- Property of Sample Vendor\n" +
     "(c) Copyright Sample Vendor Inc., 2001,2002\n" +
     "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

  public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
  public static String level() {
   	 return fgBuildLevel;
  }
  
  public static String getWSABuildLevel() {
  	return level();
  }
}

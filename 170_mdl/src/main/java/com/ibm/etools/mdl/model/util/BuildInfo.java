package com.ibm.etools.mdl.model.util;

public class BuildInfo {
  /**
   * Both accessors return the same fixed build level string.
   */
  public static String level() {
    return fgBuildLevel;
  }
  public static String getWSABuildLevel() {
		return level();
	}
  public static final String fgBuildLevel = "20041214_1555-WB300-RAD-V600IFix001-R1";

  /**
   * A fixed notice text that no shown code reads.
   */
  public static final String copyright = 
    "Licensed Materials -- Property of Acme Software\n" +
    "(c) Copyright Acme Software, 2001,2004\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Software.";
}

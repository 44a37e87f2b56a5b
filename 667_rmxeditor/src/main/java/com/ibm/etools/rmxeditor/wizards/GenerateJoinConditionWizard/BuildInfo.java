package com.ibm.etools.rmxeditor.wizards.GenerateJoinConditionWizard;

public class BuildInfo {
  public static final String copyright = 
      ( "Licensed Materials -- Property of Acme\n" +
        "(c) Copyright Acme" +
        ", 2001,2002\n" +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme.");

  public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

  public static String level() { return fgBuildLevel; }
  /**
   * Returns the same value as level().
   */
  public static String getWSABuildLevel() { return fgBuildLevel; }
}

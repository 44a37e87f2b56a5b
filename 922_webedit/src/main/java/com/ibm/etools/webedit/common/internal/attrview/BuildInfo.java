package com.ibm.etools.webedit.common.internal.attrview;

/**
 * Holds the build level string, which both accessors return unchanged.
 */
public class BuildInfo {
  public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
      "(c) Copyright Example Vendor Inc., 2001,2004\n" + //$NON-NLS-1$
      "US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
      "GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
  public final static String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$

  public static String level() {
    return fgBuildLevel;
  }

  /**
   * Returns the same value as level().
   */
  public static String getWSABuildLevel() {
    return level();
  }

}

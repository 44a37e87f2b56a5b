package com.ibm.etools.tui.filters;

// To change build level, update the fgBuildLevel member var
//
// Format: YYYYMMDD_HHMM-baseline_tag_name
//
public class BuildInfo {

  public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
                                   + "(c) Copyright International Business Machines Corporation, 2001,2004\n" //$NON-NLS-1$
                                   + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Build level string returned unchanged by both getWSABuildLevel() and level(); it is a
   * compile-time constant, so code that references it inlines the value and needs recompiling when
   * it changes.
   */
  public static final String            fgBuildLevel = "20050503_1505-WB302-RAD-V6001-iFix002";  //$NON-NLS-1$

  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

  /**
   * @return build level
   */
  public static String level() {
    return fgBuildLevel;
  }

}

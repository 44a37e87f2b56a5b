package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

/**
 * Provides the build information
 */
public class BuildInfo {
  public static final String copyright =
    "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
      + "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
      + "US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by " //$NON-NLS-1$
      + "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  public static String level() {
    return fgBuildLevel;
  }

  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

  /**
   * As a static final String set from a literal, this is a compile-time constant that other
   * classes inline.
   */
  public static final String fgBuildLevel = "20080215_1306-RD-V6012-00"; //$NON-NLS-1$
}

/*
 * Exposes one fixed build-level string through two static accessors that both return the same
 * constant.
 */
package com.ibm.etools.sqlj.wizard.parts;

public class BuildInfo
{
  public static final String copyright =
    "Licensed Materials -- Property of Acme Works\n" //$NON-NLS-1$
        + "(c) Copyright Acme Works, 2001,2003\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works."; //$NON-NLS-1$ //$NON-NLS-3$

  public static final String fgBuildLevel = "c:workingdir"; //$NON-NLS-1$

  public static String level()
  {
    return fgBuildLevel;
  }

  /**
   * Returns fgBuildLevel just like level, so the two accessors always agree.
   */
  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
}

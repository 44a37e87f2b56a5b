package com.ibm.etools.model2.faces.graphical.providers.model;

/**
 * Build identification constants.
 */
public class BuildInfo
{
  public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001"; //$NON-NLS-1$

  public static String level () {
    // Both accessors return the same build level string.
    return fgBuildLevel;
  }

  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

}

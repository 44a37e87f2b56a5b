package com.ibm.etools.siteedit.style.editor.actions;

/**
 * Version and build information
 */

public class BuildInfo
{/**
   * build level
   */
  public static final String fgBuildLevel ="20030505_0755-WB203-AD-V50D-techpreview";

  /**
   * @return The build level
   */
  public static String level()
  {
    return fgBuildLevel;
  }

  /**
   * @return The build level
   */
  public static String getWSABuildLevel()
  {
    // Returns the same value as level(); both read fgBuildLevel.
    return fgBuildLevel;
  }

  public static final String copyright="Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}

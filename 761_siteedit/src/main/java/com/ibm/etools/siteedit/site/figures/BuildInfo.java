package com.ibm.etools.siteedit.site.figures;

/**
 * Human-readable build level
 */
public class BuildInfo
{
  /** This contains the copyright notice.*/
  public final static String copyright = "Licensed Materials -- Property of Acme Vendor\n" + //$NON-NLS-1$
		"(c) Copyright Acme Vendor, 2001,2002\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$
  
  /** This contains the build level.*/
  public final static String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
  
  /**
   * Get the build level
   * @return level as a string
   */
  static public String level() {
    return fgBuildLevel;
  }

  
  /**
   * Get the WSA Build Level
   * @return WSA build level
   */
  static public String getWSABuildLevel() {
  	// Returns the same string as level(); both read fgBuildLevel.
  	return fgBuildLevel;
  }
}

package com.ibm.etools.siteedit.site.ui;

/**
 * Both level() and getWSABuildLevel() return this one string.
 */
public class BuildInfo
{	
    // Build information. Do not translate.
    public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n(c) Copyright Acme Widgets, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
    /**
     * Must match the value in the newwizard BuildInfo class if both are meant to report the same
     * build.
     */
    public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
    
    // Call this method to return the build level.
    public static String level() 
    {
      return fgBuildLevel;
    }
    
  /**
   * API method to get the Product Build Level
   * @return Returns the Build Level.
   */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}

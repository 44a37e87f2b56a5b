package com.ibm.etools.siteedit.site.newwizard;

public class BuildInfo
{	
    // Build information. Do not translate.
    public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n(c) Copyright Acme Widgets, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
    /**
     * Both level() and getWSABuildLevel() return this one string, so callers of either see the
     * same build level.
     */
    public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
    
    // Call this method to return the build level.
    public static String level() 
    {
      // Returns the same constant as getWSABuildLevel(); the two methods are interchangeable.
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

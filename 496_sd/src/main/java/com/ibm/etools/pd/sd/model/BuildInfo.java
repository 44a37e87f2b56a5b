package com.ibm.etools.pd.sd.model;

/**
 * Holds strings describing the build level of a Workbench build.
 */
public class BuildInfo {
    public final static String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
    		"(c) Copyright International Business Machines Corporation, 2001,2002\n" + //$NON-NLS-1$
    		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The same string is returned by level() and repeated literally in getWSABuildLevel, so a new
     * build level has to be changed in both places.
     */
    public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$
    
    public static String level() {
        return fgBuildLevel;
    }

       public static String getWSABuildLevel()
      {
    	   return "20030423_0853-WB203-AD-V50D-PTF";
      }
}

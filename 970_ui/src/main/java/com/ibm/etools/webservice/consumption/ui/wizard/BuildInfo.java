/*
 * Holds one build-level constant for the plugin; level() and getWSABuildLevel() both return that
 * same value, so callers may use either name.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

/**
 * Build level information for this plugin.
 */
public class BuildInfo {
   public final static String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
   public static String level() { return fgBuildLevel;	}
   public static String getWSABuildLevel() {return fgBuildLevel;}
}

/*
 * Exposes fixed build-level strings through static methods; level() returns the fgBuildLevel
 * constant, and getWSABuildLevel returns an identical literal, so both give the same value.
 */
package com.ibm.etools.sqlj.wizard;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n(c) Copyright Acme Widgets, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
	public static final String fgBuildLevel = "c:workingdir"; //$NON-NLS-1$
	
	/*
	 * Returns the build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}

    public static String getWSABuildLevel() 
    { 
       return "c:workingdir"; 
    } 

    
}

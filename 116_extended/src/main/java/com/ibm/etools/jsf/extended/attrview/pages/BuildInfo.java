package com.ibm.etools.jsf.extended.attrview.pages;

public class BuildInfo {
	public final static String copyright = 
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
			
	public final static String fgBuildLevel = "20050823_1543-WB303-RAD-V601-iFix001"; //$NON-NLS-1$
	
	/** Get build level for this build. */
	public static String level() {
		return fgBuildLevel; 
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}

/*
 * Holds a fixed build-level string and returns it through two static accessors.
 */
package com.ibm.etools.mdl.egl.ui.preview;

public class BuildInfo {
	
	public static final String copyright = 
	"Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ 

	/** the format of this string is: date_time-RD-Vnum-Rrevision */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;		
	}
	
	/**
	 * Delegates to level, so both methods return the same constant.
	 */
	public static String getWSABuildLevel(){
		return level();
	}

}

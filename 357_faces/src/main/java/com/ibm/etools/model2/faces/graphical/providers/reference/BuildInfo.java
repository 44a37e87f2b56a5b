package com.ibm.etools.model2.faces.graphical.providers.reference;

public class BuildInfo {
	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001"; //$NON-NLS-1$

	public static final String copyright = 
		"Licensed Materials -- Property of Acme Software\n" + //$NON-NLS-1$
		"(c) Copyright Acme Software, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Returns fgBuildLevel unchanged, exactly as level() does, so callers of either accessor get
	 * the same value.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static String level() {
		return fgBuildLevel;
	}	
}

package com.ibm.etools.model2.faces.graphical.providers;

public class BuildInfo {
	
	public static String 	level () { return "20060215_1100-RD-V6011-ifix001"; } //$NON-NLS-1$
	public static String getWSABuildLevel() { return level(); }
	
	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n" +  //$NON-NLS-1$
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Kept separate from the literal in level(); edit both together.
	 */
	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001"; //$NON-NLS-1$

}

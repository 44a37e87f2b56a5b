package com.ibm.etools.jsf.support.attrview.actions;

/**
 * Static build identification; both accessors return the same constant.
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of ExampleSoft\n(c) Copyright ExampleSoft Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
		
	}

	/**
	 * Identical to level(); both return fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	} 
	
}

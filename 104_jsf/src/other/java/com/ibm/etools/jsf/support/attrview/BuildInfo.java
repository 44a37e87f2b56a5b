/*
 * Holds fixed build strings. level returns the stored build level, and getWSABuildLevel only
 * delegates to level, so both always report the same value.
 */
package com.ibm.etools.jsf.support.attrview;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$
	public static String level() {
		return fgBuildLevel;
	}	/**
	 * Build level of ETOOLS this plugin belongs to. 
	 */
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$
	public static String getWSABuildLevel() {
		return BuildInfo.level();
	} 
}

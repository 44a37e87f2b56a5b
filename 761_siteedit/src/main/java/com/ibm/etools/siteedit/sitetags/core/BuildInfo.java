package com.ibm.etools.siteedit.sitetags.core;

public class BuildInfo {

	/**
	 * No method in this class reads this constant.
	 */
	public final static String copyright = 
		"Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public final static String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
	/**
	 * <code>level</code> returns current build/release level
	 *
	 * @return <code>String</code>
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * <code>getWSABuildLevel</code> returns current build/release level
	 *
	 * @return <code>String</code>
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}

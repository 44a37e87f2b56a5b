package com.ibm.etools.siteedit.style.model;

/**
 * Provides accessors to Web Standard Pallete build level string of 
 * current source tree as well as a copyright.
 */
public class BuildInfo {
	/**
	 * Both accessors below return this same constant.
	 */
	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview"; //$NON-NLS-1$
/**
 * Web Standard Pallete build version when this code was compiled.
 */
	public static String level () {
		return fgBuildLevel;
	}
/**
 * WSA Preferred version when this code was compiled.
 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static final String copyright =
"Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
"(c) Copyright International Business Machines Corporation, 2001,2002\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}

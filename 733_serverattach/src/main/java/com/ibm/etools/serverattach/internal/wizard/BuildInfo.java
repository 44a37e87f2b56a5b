package com.ibm.etools.serverattach.internal.wizard;

/**
 * Version INFO
 */
public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2002\n"
			+ //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Kept equal to the factory package's BuildInfo level; edit the two together so the plugins
	 * report one build.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

	/**
	 * Returns the build level of this plugin.
	 **/
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * @return String level
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
		
	}

}

package com.ibm.etools.jsf.support.wizard;

public class BuildInfo {
	public static final String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003";
	public static final String  copyright    = "Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
	                                           "(c) Copyright Example Corp, 2001,2005\n" + //$NON-NLS-1$
	                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * <p>
	 * Get the build level of the JSF add-in.
	 * </p>
	 */
	public static String level() {
		// Returns the same value as getWSABuildLevel, which repeats this literal rather than
		// reading the constant; change both together.
		return fgBuildLevel;
	}

	/**
	 * Get the build level reported to the workbench.
	 */
	public static String getWSABuildLevel() {
		// Must match fgBuildLevel, since the same build level is reported through both methods.
		return "20050613_1125-WB302-RAD-V6001-iFix003";
	}

}

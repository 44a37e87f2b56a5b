package com.ibm.etools.mdl.pattern;

/**
 * The full build level identifier of this plugin.
 */
public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Constant build level string; level() and getWSABuildLevel() both return it unchanged.
	 */
	public static final String fgBuildLevel ="20041214_1555-WB300-RAD-V600IFix001-R1"; //$NON-NLS-1$
	
	/**
	 * @return the build level identifier.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the same identifier as level(), so both names always report one build level.
	 */
	public static String getWSABuildLevel() {
		return level();
	}
}

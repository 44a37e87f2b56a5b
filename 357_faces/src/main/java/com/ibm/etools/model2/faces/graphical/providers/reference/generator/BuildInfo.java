package com.ibm.etools.model2.faces.graphical.providers.reference.generator;

/**
 * Holds build identification strings; level() and getWSABuildLevel() both return the same
 * fgBuildLevel value.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Corp.";

	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}

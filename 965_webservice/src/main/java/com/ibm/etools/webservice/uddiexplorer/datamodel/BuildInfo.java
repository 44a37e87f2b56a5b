package com.ibm.etools.webservice.uddiexplorer.datamodel;

/**
 * Build level of WSA.
 */
public class BuildInfo {
	public final static String copyright =
		"Licensed Materials -- Property of Acme Works\n"
			+ "(c) Copyright Acme Works, 2001\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Works.";
	/** Build date and time followed by build numbers. */
	public final static String fgWSABuildLevel = "20011030_1322-137-137";

	/**
	 * The value is a compile-time constant, so callers compiled against this class may have
	 * inlined it; use this getter to read the current build level.
	 */
	public static String getWSABuildLevel() {
		return fgWSABuildLevel;
	}
}

package com.ibm.etools.webservice.uddiexplorer.presentation;

/**
 * A container class for build information.
 */
public class BuildInfo {
	
	/**
	 * The copyright notice.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Example Software Co.\n" +
		"(c) Copyright Example Software Co., 2001\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";

	/**
	 * The WSA build level.
	 */
	public static final String fgWSABuildLevel = "20011030_1322-137-137";
	
	/**
	 * Returns the WSA build level.
	 *
	 * @return String the WSA build level
	 */
	public static String getWSABuildLevel() {
		// The same constant is repeated in the viewmodel package's BuildInfo, so a change here
		// does not reach that copy.
		return fgWSABuildLevel;
	}
}

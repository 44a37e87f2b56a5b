package com.ibm.etools.webservice.was.creation.ui.wizard.wsdl;

public class BuildInfo {

	// Returns the build level (e.g. 20050316_1724-WB213-AD-V512D-ifix007)
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same value as level(); both read fgBuildLevel, so editing that constant changes
	 * both results.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
 
	public final static String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public final static String fgBuildLevel = "20050316_1724-WB213-AD-V512D-ifix007";

}

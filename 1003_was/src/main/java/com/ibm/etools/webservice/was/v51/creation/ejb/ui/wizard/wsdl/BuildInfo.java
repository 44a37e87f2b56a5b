package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

/**
 * Holds the build level string; level() and getWSABuildLevel() both return the same constant, so
 * either name can be used.
 */
public class BuildInfo {

	/**
	 * Same value as getWSABuildLevel().
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	public static final String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002";

	public final static String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 2001,2003\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}

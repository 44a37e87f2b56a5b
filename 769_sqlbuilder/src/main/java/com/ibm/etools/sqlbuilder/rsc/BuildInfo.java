package com.ibm.etools.sqlbuilder.rsc;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Example Systems\n(c) Copyright Example Systems, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems.";

	/**
	 * level() and getWSABuildLevel() both return this one constant, so changing it changes both.
	 */
	public static final String fgBuildLevel = "c:workingdir"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}

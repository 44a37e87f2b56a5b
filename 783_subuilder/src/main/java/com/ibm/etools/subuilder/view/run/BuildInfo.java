package com.ibm.etools.subuilder.view.run;

public class BuildInfo {
	
	public static final String copyright =
		"Licensed Materials -- Property of Acme Works\n"
			+ "(c) Copyright Acme Works, 2001,2003\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	/**
	 * The build level string is kept as one fixed value; level() and getWSABuildLevel() both
	 * return it unchanged.
	 */
	public final static String fgBuildLevel = "20031120_1915-WB212-AD-V511D-W5";

	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		String wsaBuildLevel =
			com.ibm.etools.subuilder.view.run.BuildInfo
				.level();
		return wsaBuildLevel;
	}

}

package com.ibm.etools.jsf.extended.attrview.pairs;

public class BuildInfo {
	public final static String fgBuildLevel =            "20050823_1543-WB303-RAD-V601-iFix001";   //$NON-NLS-1$
	public final static String copyright =               "Licensed Materials -- Property of Acme Tooling\n" + //$NON-NLS-1$
														 "(c) Copyright Acme Tooling, 2001,2005\n" + //$NON-NLS-1$
														 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tooling."; //$NON-NLS-1$
	
	/**
	 * Returns the build ID.
	 *
	 * @return the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the build ID
	 *
	 * @return the build level
	 */
	public static String getWSABuildLevel() {
		// Same value as level(); kept as a second entry point for callers that ask for it by this
		// name.
		return level();
	}
}

package com.ibm.etools.portal.server.tools.v5.wizard;

public class BuildInfo {
	public final static String copyright = 
	"Licensed Materials -- Property of Example Vendor Ltd.\n" + //$NON-NLS-1$
	"(c) Copyright Example Vendor Ltd., 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$ 
	"restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$	
	public static final String fgBuildLevel="20050526_1135-WB213-AD-V512D-ifix_wptoolkit5023"; //$NON-NLS-1$

	/**
	 * Returns the same value as getWSABuildLevel, so either accessor can be used.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the build level.
	 * @return build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}

package com.ibm.etools.mdl.egl.ui.dataset;

public class BuildInfo
{
    public static String level() { return fgBuildLevel; }

	/**
	 * Both level() and getWSABuildLevel() read this constant.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; // don't localize

	public static final String copyright =
	"Licensed Materials -- Property of IBM\n" +
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with IBM Corp.";

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}	
}

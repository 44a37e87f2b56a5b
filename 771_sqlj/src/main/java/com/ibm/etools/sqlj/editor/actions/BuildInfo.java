/*
 * Exposes one fixed build-level string; level() returns the fgBuildLevel constant and
 * getWSABuildLevel() returns the same literal directly.
 */
package com.ibm.etools.sqlj.editor.actions;

public class BuildInfo {
	
	public static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor, 2001,2003\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Returned unchanged by level().
	 */
	public final static String fgBuildLevel = "c:workingdir";

public static String level()
{
	return fgBuildLevel;
}

public static String getWSABuildLevel() { return "c:workingdir"; } //$NON-NLS-1$

}

/*
 * Exposes one fixed build-level string. level and getWSABuildLevel both return that same constant,
 * so callers may use either one.
 */
package com.ibm.etools.mapping.util.resource;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public static final String fgBuildLevel="20021126_1845-WB202-AD-V50D-GA";
	
	public static String level() {
		return fgBuildLevel;
	}
	
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}

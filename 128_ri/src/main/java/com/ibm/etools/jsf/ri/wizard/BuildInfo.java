package com.ibm.etools.jsf.ri.wizard;

public class BuildInfo {
	public static final String copyright = 
		"Licensed Materials -- Property of Example Software Ltd\n" +
 "(c) Copyright Example Software Ltd, 2001,2004\n" +
 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";


public static String level()
{
  return fgBuildLevel;
}

/**
 * Behaves the same as level(), returning fgBuildLevel unchanged.
 */
public static String getWSABuildLevel() {
  return fgBuildLevel;
}
/**
 * Build level
 */
public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
}

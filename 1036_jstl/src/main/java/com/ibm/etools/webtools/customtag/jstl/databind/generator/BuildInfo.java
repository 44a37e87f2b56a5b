package com.ibm.etools.webtools.customtag.jstl.databind.generator;

public class BuildInfo
{

	public static String level()
	{
		return getWSABuildLevel();
	}

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
  
	/**
	 * Returned unchanged by both accessors above.
	 */
	public static final String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002"; 
	
	public static final String copyright = 
	  "Licensed Materials -- Property of Acme\n" +
	  "(c) Copyright Acme Software Ltd, 2001,2003\n" +
	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; 
}

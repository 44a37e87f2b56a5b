/*
 * Exposes one fixed build level string through two static accessors, level and getWSABuildLevel,
 * which both return the same constant.
 */
package com.ibm.etools.subuilder.util;

/**
 * The version of stuff built.
 *
 */
public class BuildInfo
{

	public static String level()
	{
		return fgBuildLevel;
	}

	public static final String	copyright =  
"Licensed Materials -- Property of Acme Software\n" + 
"(c) Copyright Acme Software, 2001,2003\n" + 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	/**
	 * Both accessors read this constant, so changing it changes what each of them returns.
	 */
	public static final String	fgBuildLevel = "20031120_1915-WB212-AD-V511D-W5";
	
	/**
	 * Returns the WSA build level.
	 */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
	
}

package com.ibm.etools.serverattach.generic.internal.factory;

public class BuildInfo {
	
	public static final String copyright =
		"Licensed Materials -- Property of Examplesoft\n" +
		"(c) Copyright Examplesoft, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; 
	/**
	 * level() and getWSABuildLevel() both return fgBuildLevel, so either accessor gives the same
	 * build level string.
	 */
	public static String level() { return fgBuildLevel; }
	
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	public static String getWSABuildLevel()	{ 
		return fgBuildLevel;	
	}
	
}

/*
 * Exposes one fixed build-level string through two static accessors, next to a constant holding
 * notice text.
 */
package com.ibm.etools.linkscollection;

public class BuildInfo {

	public static final String fgBuildLevel =  "20050316_1724-WB213-AD-V512D-ifix007"; 

	public static final String copyright = 
	"Licensed Materials -- Property of Exampleco\n" +                                            
	"(c) Copyright Exampleco, 2001,2004\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleco.";
	
	/**
	 * Returns fgBuildLevel directly, so level and getWSABuildLevel always hand back the identical
	 * constant.
	 */
	public static String level()
	{
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}

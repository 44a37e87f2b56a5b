package com.ibm.etools.webtools.wdotags.vct;

/**
 * Holds the build level string; level and getWSABuildLevel return the same value.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Ltd\n" + 
	"(c) Copyright Acme Ltd, 2001,2005\n" + 
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; 
	
	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";
	
	public static String level() {
		return fgBuildLevel;
	}

	
	public static String getWSABuildLevel() {
	    return fgBuildLevel;
	}


}

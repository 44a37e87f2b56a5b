package com.ibm.etools.siteedit.layout.proppage;

/**
 * Provides the build level of this component.
 */
public class BuildInfo {

	/**
	 * Returns the build level
	 * @return build level string
	 */
	public static String level() {
		// Same value as the WSA build level below; both accessors read one constant.
		return fgBuildLevel;
	}

	/**
	 * A constant string, so it is fixed at compile time into any class that reads this field
	 * directly.
	 */
	public final static String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
	
  	public final static String copyright =
  	  	"Licensed Materials -- Property of IBM\n"
  	  	+ "(c) Copyright International Business Machines Corporation, 2001,2002\n"
  	  	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
  	  	+ " by GSA ADP Schedule Contract with IBM Corp."; 
  	
	/**
	 * Returns the build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}

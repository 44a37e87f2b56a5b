package com.ibm.etools.rad.model.core.util;

/**
 * Utility class to store build info
 */
public class BuildInfo {

    /**
	 * Copyright notice.
	 */
 	public final static String copyright = 
"Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
"(c) Copyright Example Vendor, 2001,2002\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
   
   /**
	* Build level.
	*/
  	public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

  
  	/**
  	 * Returns a string with current build level.
  	 */  
  	public static String level() {
	  	// Callers that read fgBuildLevel directly get the constant inlined at their compile time,
	  	// while this method returns the value compiled into this class.
	  	return fgBuildLevel;
  	}
  
  	/**
	 * Returns a string with current build level.
	 */  
	public static String getWSABuildLevel() {
		// Delegates to level() so both accessors always report the same build level.
		return level();
	}
}

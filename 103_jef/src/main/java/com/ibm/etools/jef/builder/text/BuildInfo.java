package com.ibm.etools.jef.builder.text;

/**
 * This class stores information about the build level of the project.
  */
public class BuildInfo {
      public static final String copyright="Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
      /**
       * The build level is a fixed string compiled into the class and is not read from any
       * manifest at run time.
       */
      public static final String fgBuildLevel ="20041214_1555-WB300-RAD-V600IFix001-R1";  //$NON-NLS-1$

 
      /**
       * Returns the build level.
       */
	public static String level() {
		// Both level() and getWSABuildLevel() return this same constant, so the two never differ.
		return fgBuildLevel;
	}
  

  /**
   * WSA build level.
   */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}

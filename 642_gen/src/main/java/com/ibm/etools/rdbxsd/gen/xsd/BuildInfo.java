package com.ibm.etools.rdbxsd.gen.xsd;

public class BuildInfo {


	public static final String fgBuildLevel = "20030904_1831-WB211-AD-V51D-ifix001"; //$NON-NLS-1$
	public static String level() {
		return fgBuildLevel; 
	}

  /** 
   * Returns the build level.
   */
  public static String getWSABuildLevel() {
    // This repeats the literal in fgBuildLevel rather than referencing it, so both must be changed
    // together.
    return "20030904_1831-WB211-AD-V51D-ifix001"; //$NON-NLS-1$
  }
  
  public static final String copyright =
		"Licensed Materials -- Property of Acme Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Acme Vendor, 2001,2003\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$
}

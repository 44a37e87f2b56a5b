package com.ibm.etools.pd.security;

public class BuildInfo  {

	public static final String copyright =
		"Licensed Materials -- Property of ExampleCo\n(c) Copyright ExampleCo, 2001,2005\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";

  public static final String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA";

  public static String level() {return fgBuildLevel;}

  /**
   * Returns the same constant as level(), so the two accessors always agree.
   */
  public static String getWSABuildLevel() {return fgBuildLevel;}
}

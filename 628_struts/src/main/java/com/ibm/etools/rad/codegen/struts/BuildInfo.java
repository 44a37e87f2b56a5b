/*
 * Holds a fixed build-level string. Two static accessors return the same text: one from the
 * constant, the other from a local literal with the same value.
 */
package com.ibm.etools.rad.codegen.struts;

public class BuildInfo {

	public static final String copyright="Licensed Materials -- Property of Acme Tools Ltd\n(c) Copyright Acme Tools Ltd, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd.";

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	public static String level() {
		return fgBuildLevel;
	}
	
	
  public static String getWSABuildLevel()
  {
    String WSABuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
    return WSABuildLevel;
  }
  
  	
}

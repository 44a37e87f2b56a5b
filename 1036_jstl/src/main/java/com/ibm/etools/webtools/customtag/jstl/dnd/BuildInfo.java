package com.ibm.etools.webtools.customtag.jstl.dnd;

public class BuildInfo {
public static final String copyright = "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
/**
 * Both accessors return this same build level string.
 */
public static final  String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002"; 
/**
 * Returns the build level.
 * @return the build level from which the code in this bundle was built
 */
public static String level(){return fgBuildLevel;}	
public static String getWSABuildLevel() { return fgBuildLevel;}
}

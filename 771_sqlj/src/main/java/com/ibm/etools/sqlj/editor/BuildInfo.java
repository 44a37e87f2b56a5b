package com.ibm.etools.sqlj.editor;

/**
* Provides information about the build level.
*/
public class BuildInfo {

/**
 * Returns the build level.
 */
public static String level() { return getWSABuildLevel(); } 

/**
 * <p>Returns the WSA build level.
 */
public static String getWSABuildLevel() { return fgBuildLevel; } 

/**
 * Fixed notice text kept as a public constant; nothing in these files reads it.
 */
public final static String copyright = 
"Licensed Materials -- Property of Acme Widgets\n" +
"(c) Copyright Acme Widgets, 2001,2003\n" +
"US Government Users Restricted Rights - " +
"Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Acme Widgets.";


/** 
 * Contains the build level.
 */
public static final String fgBuildLevel = "c:workingdir";
}

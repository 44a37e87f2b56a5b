/*
 * Holds a fixed build-level string and exposes it through two static accessors, level and
 * getWSABuildLevel. Both return the same constant, and the class keeps no other state.
 */
package com.ibm.etools.siteedit.layout.editpart;

public class BuildInfo 
{
	public static final String copyright =
	"Licensed Materials -- Property of Acme Software\n" +
	"(c) Copyright Acme Software, 2001,2002\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";


	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";

    public static String level() {
		return fgBuildLevel;
    }
    public static String getWSABuildLevel() {
    			return fgBuildLevel;
    } 
}

/*
 * Exposes fixed build-identification strings: level() returns fgBuildLevel, while
 * getWSABuildLevel() returns an equal but separate literal, so editing one value does not change
 * the other.
 */
package com.ibm.etools.sqlj.build;

public class BuildInfo {
			  
	static public final String copyright =
	"Licensed Materials -- Property of Example Corp\n" +
	"(c) Copyright Example Corp, 2001,2003\n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Example Corp.";

    /**
     * Return the value of the build level.
     */
    public static String level() {
        return fgBuildLevel;
    }
	public final static String fgBuildLevel = "c:workingdir";
	
	static public String getWSABuildLevel()
	{
		return "c:workingdir";
	}
}

/*
 * Exposes a build level string constant; level and getWSABuildLevel both return that same
 * constant, so callers get an identical value from either call.
 */
package com.ibm.etools.pd.sd.model.loader;

public class BuildInfo
{
    public static final String copyright =
    "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 2001,2002\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	static public String level()
	{
		return fgBuildLevel;
	}
	
	   static public String getWSABuildLevel()
	   {
		  return fgBuildLevel;
	   }
}

package com.ibm.etools.sqlj.template.generation;

public class BuildInfo{
	public static final String fgBuildLevel = "c:workingdir";

	/**
	 * Returns the same build-level string as getWSABuildLevel; both read fgBuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2003\n" + 
			                               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
								    
}

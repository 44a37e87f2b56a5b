package com.ibm.etools.webservice.wsbnd.provider;

public class BuildInfo {

	public static final String copyright =
	  "Licensed Materials -- Property of IBM\n" +
	  "(c) Copyright International Business Machines Corporation, 2001,2004\n" +
	  "US Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20050316_1724-WB213-AD-V512D-ifix007";

	/**
	 * Returns the Build Level.
	 * @return the Build Level
	 */
	public static String level() {
		// Repeats the literal instead of reading fgBuildLevel, so fgBuildLevel, level() and
		// getWSABuildLevel() must all be edited together to keep them equal.
		return "20050316_1724-WB213-AD-V512D-ifix007";
	}

       public static String getWSABuildLevel()
       {
         return "20050316_1724-WB213-AD-V512D-ifix007";
       }
}

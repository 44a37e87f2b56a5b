package com.ibm.etools.webservice.wsext.provider;

public class BuildInfo {
	public final static String fgBuildLevel = "20050316_1724-WB213-AD-V512D-ifix007";
	public final static String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Systems Limited, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public static String level() {
		// Returns the field itself, so this getter follows any edit to fgBuildLevel.
		return fgBuildLevel;
	}
	
    public static String getWSABuildLevel() {
        return "20050316_1724-WB213-AD-V512D-ifix007";
    }

}

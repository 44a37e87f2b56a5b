/*
 * Exposes one fixed build level string through two static accessors that return the same text.
 */
package com.ibm.etools.webservice.consumption.beans.models;

public class BuildInfo
{
    public static final String copyright =
            "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";			

    public static String level ()
    {
         return fgBuildLevel;
    }
	
	/**
	 * Returns its own literal rather than fgBuildLevel, so editing that constant alone leaves this
	 * result unchanged.
	 */
	public static String getWSABuildLevel ()
	{
		  return "20030423_0853-WB203-AD-V50D-PTF";
	}
}

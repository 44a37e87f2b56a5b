/*
 * Exposes one fixed build-level string through two static accessors, level and getWSABuildLevel,
 * which both return the same constant and do not differ in any way.
 */
package com.ibm.etools.rad.model.core.gen.impl;

public class BuildInfo
{
    
    public final static String copyright = "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 2001,2002\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Get the current build level.
     */
    public static String level()
    {
    	return fgBuildLevel; 
    }

    /**
     * Get the build level.
     */
    public static String getWSABuildLevel()
    {
    	return fgBuildLevel; 
    }    

    public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
}

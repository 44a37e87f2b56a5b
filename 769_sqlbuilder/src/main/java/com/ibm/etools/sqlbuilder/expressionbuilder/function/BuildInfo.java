/*
 * Exposes one fixed build-level string through two static accessors. Both return the same
 * constant, and nothing here reads configuration or changes it at run time.
 */
package com.ibm.etools.sqlbuilder.expressionbuilder.function;

public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 2001,2003\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final String fgBuildLevel = "c:workingdir";
    
    /** 
     * Returns the build level
     */
    public static String level() {
        return fgBuildLevel;
    }
    
    /** 
     * Returns the build level for WSA
     */
    public static String getWSABuildLevel() {
        // Returns the same constant as level(), so the two values can never differ.
        return fgBuildLevel;
    }
}

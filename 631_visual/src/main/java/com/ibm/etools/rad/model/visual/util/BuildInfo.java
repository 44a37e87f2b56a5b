/*
 * Holds fixed build-identification strings as static constants with static accessors; level()
 * returns fgBuildLevel, while getWSABuildLevel() returns its own literal.
 */
package com.ibm.etools.rad.model.visual.util;

public class BuildInfo {
        public static String level() {
                return fgBuildLevel;        
        }
        
        public static final String copyright =
                "Licensed Materials -- Property of IBM\n" +
                "(c) Copyright International Business Machines Corporation, 2001,2002\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
                
        public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
        
        
        /**
         * Returns the build level reported for WSA.
         */
        public static String getWSABuildLevel() {
        	// This repeats the text of fgBuildLevel as a separate literal, so editing fgBuildLevel
        	// leaves this result unchanged.
        	return "20030423_0853-WB203-AD-V50D-PTF";
        }        
}

package com.ibm.etools.trace.util;

/**
 * BuildInfo
 */
public class BuildInfo {
        /**
         * A static final field set from a string literal is a compile-time constant, so classes
         * that read it directly get the value inlined and must be recompiled when it changes.
         */
        public final static String fgBuildLevel =
       //******************************************************/
        "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$
       //******************************************************/
        
        /* Copyright string */
        public final static String copyright =
        "Licensed Materials -- Property of Example Vendor\n" +   //$NON-NLS-1$
        "(c) Copyright Example Vendor, 2001,2002\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - " +    //$NON-NLS-1$
        "Use, duplication or disclosure restricted " + //$NON-NLS-1$
        "by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
        
        /** accessor for level string */
        static public String level() {
                return fgBuildLevel;
        }

        /** accessor for level string */
        static public String getWSABuildLevel() {
                // Same value as level(); both methods exist only as alternative entry points.
                return fgBuildLevel;
        }
}

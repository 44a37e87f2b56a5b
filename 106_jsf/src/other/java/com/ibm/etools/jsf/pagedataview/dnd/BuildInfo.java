package com.ibm.etools.jsf.pagedataview.dnd;

public class BuildInfo {
        public static final String copyright =
            "Licensed Materials -- Property of Example Vendor\n" +
            "(c) Copyright Example Vendor, 2001,2005\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
        public static String level() {
            return fgBuildLevel;
        }

        /**
         * Inlined as a compile-time constant, so its declaration after level() is harmless.
         */
        public static final String fgBuildLevel =
            "20050613_1125-WB302-RAD-V6001-iFix003"; //$NON-NLS-1$

        public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}

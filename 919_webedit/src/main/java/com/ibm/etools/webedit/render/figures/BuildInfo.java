package com.ibm.etools.webedit.render.figures;

/**
 * Same fixed build-level constant and accessors as the commentelement package, kept separately for
 * this package.
 */
public class BuildInfo {
        
        public static final String copyright =
                "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
        /**
         * Helper for getting global build level string.
         */
        public static String level() {
                return getWSABuildLevel();
        }


        /**
         * Returns the build level used to create this build.
         */
        static public String getWSABuildLevel() {
                return fgBuildLevel;
        }        

        /**
         * Inlined into callers at compile time; level() and getWSABuildLevel() both return exactly
         * this value.
         */
        public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";        

}

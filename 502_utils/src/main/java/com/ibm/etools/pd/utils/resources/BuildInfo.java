/*
 * Holds one public constant text notice, joined from four string literals; the class has no
 * methods or state.
 */
package com.ibm.etools.pd.utils.resources;

public class BuildInfo {

    /**
     * A constant expression, so other classes that read it get a copy inlined at compile time.
     */
    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
            "(c) Copyright Example Vendor Company, 2001,2005\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Vendor Co.";
}

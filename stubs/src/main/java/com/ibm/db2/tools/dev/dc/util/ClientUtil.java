/*
 * Stand-in for the maker's development-center client utilities (com.ibm.db2.tools.dev.dc.util), outside code that
 * is not fetched. It keeps the database client's installation folder. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.util;

public class ClientUtil
{
    private static String db2Path;

    public static void setDB2Path(String path) { db2Path = path; }
}

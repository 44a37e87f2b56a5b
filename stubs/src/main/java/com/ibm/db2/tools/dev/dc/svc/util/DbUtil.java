/*
 * Stand-in for the maker's development-center database utilities (com.ibm.db2.tools.dev.dc.svc.util), outside code
 * that is not fetched. It keeps the name of the native client library to use. Only the members the project calls
 * are present.
 */
package com.ibm.db2.tools.dev.dc.svc.util;

public class DbUtil
{
    private static String cutilLibrary;

    public static void setCutilLibrary(String name) { cutilLibrary = name; }
}

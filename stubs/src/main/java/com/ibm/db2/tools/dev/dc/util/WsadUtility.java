/*
 * Stand-in for the maker's development-center host utilities interface (com.ibm.db2.tools.dev.dc.util), outside
 * code that is not fetched: what the host tool tells the library about its plug-in's files. The members taking
 * routine-model types (a routine's project paths, a connection's operating system) cannot be declared here:
 * stubs/ sits below the model. Only the members the project implements and calls.
 */
package com.ibm.db2.tools.dev.dc.util;

public interface WsadUtility
{
    java.io.File getPluginFileLocation(String fileName);

    String getPluginLocation();

    boolean isJavaSourceInPluginLocation(String sourceFile);
}

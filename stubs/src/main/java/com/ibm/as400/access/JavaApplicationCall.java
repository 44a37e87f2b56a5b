/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** Runs a Java program on a system's JVM, relaying its standard input and output. */
public class JavaApplicationCall
{
    private final AS400 system;
    private String classPath = "";
    private String javaApplication;

    public JavaApplicationCall(AS400 system)
    {
        this.system = system;
    }

    private java.util.Properties properties;
    private String[] parameters = new String[0];

    public AS400 getSystem()
    {
        return system;
    }

    /** The Java system properties for the program; null until set. */
    public java.util.Properties getProperties()
    {
        return properties;
    }

    public void setProperties(java.util.Properties properties)
    {
        this.properties = properties;
    }

    /** The program's arguments. */
    public void setParameters(String[] parameters)
    {
        this.parameters = parameters;
    }

    public String[] getParameters()
    {
        return parameters;
    }

    /** The next line the program wrote to standard error, or null when there is none. */
    public String getStandardErrorString()
    {
        return null;
    }

    public void setClassPath(String classPath)
    {
        this.classPath = classPath == null ? "" : classPath;
    }

    public void setJavaApplication(String javaApplication)
    {
        this.javaApplication = javaApplication;
    }

    /** Starts the program on the system; needs a connection. */
    public boolean run() throws AS400SecurityException, IOException
    {
        if (javaApplication == null || javaApplication.length() == 0)
            throw new IllegalStateException("No Java application is set");
        system.connectService(AS400.COMMAND);
        return false;
    }

    /** Input for a running program; with no program running it goes nowhere. */
    public void sendStandardInString(String data)
    {
    }

    /** The next line the program wrote, or null when there is none. */
    public String getStandardOutString()
    {
        return null;
    }
}

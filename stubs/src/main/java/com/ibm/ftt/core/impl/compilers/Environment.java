/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.core.impl.compilers;

public class Environment
{
    private static final Environment INSTANCE = new Environment();

    public static Environment getInstance()
    {
        return INSTANCE;
    }

    /** This machine's environment, as NAME=value strings. */
    public String[] get()
    {
        java.util.List<String> env = new java.util.ArrayList<String>();
        for (java.util.Map.Entry<String, String> e : System.getenv().entrySet())
            env.add(e.getKey() + "=" + e.getValue()); //$NON-NLS-1$
        return env.toArray(new String[env.size()]);
    }
}

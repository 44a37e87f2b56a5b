/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.core;

import java.io.File;

/** A location of the connection manager: here a local file path. */
public class ConnectionPath
{
    private final String path;

    public ConnectionPath(String path)
    {
        this.path = path;
    }

    public String getAbsoluteName()
    {
        return new File(path).getAbsolutePath();
    }

    public String getDisplayName()
    {
        return path;
    }

    public String toString()
    {
        return path;
    }
}

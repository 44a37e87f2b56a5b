/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import com.ibm.as400.access.AS400;

/** A directory of a system's integrated file system. */
public class VIFSDirectory extends VSystemNode
{
    private final String path;

    public VIFSDirectory()
    {
        this(null, "/");
    }

    public VIFSDirectory(AS400 system, String path)
    {
        super(system, AS400.FILE);
        this.path = path;
    }

    public String getText()
    {
        return path;
    }
}

/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.core;

import org.eclipse.core.resources.IFile;

/** Maps the local copies of remote files back to their locations. */
public class RSETempProjectManager
{
    /** The location of a local copy: here its own local path. */
    public static ConnectionPath getConnectionPathRepresentation(IFile file)
    {
        if (file == null || file.getLocation() == null)
            return null;
        return new ConnectionPath(file.getLocation().toOSString());
    }
}

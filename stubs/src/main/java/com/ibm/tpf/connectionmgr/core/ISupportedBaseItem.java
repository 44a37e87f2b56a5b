/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.core;

import org.eclipse.core.resources.IFile;

/** A file or folder the connection manager can reach. */
public interface ISupportedBaseItem
{
    boolean exists();

    boolean create();

    IFile getLocalReplica();

    boolean save(boolean force);
}

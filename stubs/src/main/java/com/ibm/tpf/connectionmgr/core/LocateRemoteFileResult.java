/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.core;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/** What locating a location found: the item, and the remote file once connected. */
public class LocateRemoteFileResult
{
    private final ISupportedBaseItem result;
    private final IRemoteFile connectedResult;

    public LocateRemoteFileResult(ISupportedBaseItem result, IRemoteFile connectedResult)
    {
        this.result = result;
        this.connectedResult = connectedResult;
    }

    public ISupportedBaseItem getResult()
    {
        return result;
    }

    public IRemoteFile getConnectedResult()
    {
        return connectedResult;
    }
}

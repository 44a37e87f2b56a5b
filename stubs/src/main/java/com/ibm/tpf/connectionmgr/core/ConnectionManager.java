/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.core;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;

/** Finds the items of locations. Only local locations (files of this machine) are reachable here. */
public class ConnectionManager
{
    public static LocateRemoteFileResult getBaseItemFromConnectionPath(ConnectionPath path, boolean create, boolean connect)
    {
        if (path == null)
            return new LocateRemoteFileResult(null, null);
        final File file = new File(path.getAbsoluteName());
        ISupportedBaseItem item = new ISupportedBaseItem()
        {
            public boolean exists()
            {
                return file.exists();
            }

            public boolean create()
            {
                try
                {
                    return file.exists() || file.createNewFile();
                }
                catch (java.io.IOException e)
                {
                    return false;
                }
            }

            public IFile getLocalReplica()
            {
                return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(file.getAbsolutePath()));
            }

            public boolean save(boolean force)
            {
                return file.exists();
            }
        };
        return new LocateRemoteFileResult(item, null);
    }

    public static LocateRemoteFileResult getIRemoteFileFromConnectionPath(ConnectionPath path, boolean create, boolean connect)
    {
        LocateRemoteFileResult base = getBaseItemFromConnectionPath(path, create, connect);
        if (path == null)
            return base;
        try
        {
            return new LocateRemoteFileResult(base.getResult(),
                    RemoteFileUtility.getFileSubSystem(null).getRemoteFileObject(path.getAbsoluteName(), null));
        }
        catch (Exception e)
        {
            return base;
        }
    }
}

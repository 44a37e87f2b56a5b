/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.core;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/** Connection helpers. */
public class ConnectionManagerHelper
{
    /** Connects the subsystem's connection when it is not connected; true when it is connected after. */
    public static boolean connectToSubSystem(IRemoteFileSubSystem subSystem) throws Exception
    {
        if (subSystem == null)
            return false;
        if (!subSystem.isConnected() && subSystem.getConnectorService() != null)
            subSystem.getConnectorService().connect(null);
        return subSystem.isConnected();
    }
}

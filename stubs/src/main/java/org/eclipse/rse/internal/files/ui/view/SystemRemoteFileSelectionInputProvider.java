/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.view;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;

/**
 * The input of a remote file selection form: the connections of the system types it is given
 * (all connections when none are given).
 */
public class SystemRemoteFileSelectionInputProvider
{
    private IRSESystemType[] systemTypes;

    public SystemRemoteFileSelectionInputProvider()
    {
    }

    public void setSystemTypes(IRSESystemType[] types)
    {
        systemTypes = types;
    }

    /** The connections of the system types, each once; a null type is skipped. */
    public IHost[] getConnections()
    {
        if (systemTypes == null)
            return RSECorePlugin.getTheSystemRegistry().getHosts();
        List<IHost> hosts = new ArrayList<IHost>();
        for (IRSESystemType type : systemTypes)
            if (type != null)
                for (IHost h : RSECorePlugin.getTheSystemRegistry().getHostsBySystemType(type))
                    if (!hosts.contains(h))
                        hosts.add(h);
        return hosts.toArray(new IHost[hosts.size()]);
    }
}

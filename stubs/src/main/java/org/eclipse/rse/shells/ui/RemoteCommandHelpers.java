/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.shells.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * Finds the command subsystem of a connection. A Local connection's commands run on this machine,
 * so its environment is this process's; no other host is reachable here.
 */
public class RemoteCommandHelpers
{
    public static IRemoteCmdSubSystem getCmdSubSystem(final IHost host)
    {
        return new IRemoteCmdSubSystem()
        {
            public IHost getHost()
            {
                return host;
            }

            public List getHostEnvironmentVariables()
            {
                IRSESystemType type = host.getSystemType();
                if (type == null || !type.isLocal())
                    throw new IllegalStateException(host.getAliasName() + ": " + RemoteFileUtility.NOT_REACHABLE); //$NON-NLS-1$
                List result = new ArrayList();
                for (Iterator it = new TreeMap(System.getenv()).entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry e = (Map.Entry) it.next();
                    result.add(e.getKey() + "=" + e.getValue()); //$NON-NLS-1$
                }
                return result;
            }
        };
    }
}

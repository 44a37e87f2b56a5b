/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.actions;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * "Work offline" on the selected connection. Going offline disconnects the connection's connector
 * services; the stand-in registry keeps no offline mark, so the connection stays listed as online.
 */
public class SystemWorkOfflineAction extends SystemBaseAction
{
    public SystemWorkOfflineAction(Shell shell)
    {
        super("Work Offline", shell); //$NON-NLS-1$
    }

    public void run()
    {
        Object selected = getFirstSelection();
        if (!(selected instanceof IHost))
            return;
        for (IConnectorService service : ((IHost)selected).getConnectorServices())
        {
            try
            {
                if (service.isConnected())
                    service.disconnect(new NullProgressMonitor());
            }
            catch (Exception e)
            {
                // a service that fails to disconnect stays connected; the others still go
            }
        }
    }
}

/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.creation.ui, org.eclipse.jst.ws.ui), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.plugin;

import org.eclipse.jst.ws.internal.consumption.ui.preferences.PersistentServerRuntimeContext;

/** The web service consumption UI plug-in: here only its server and runtime preferences. */
public class WebServiceConsumptionUIPlugin
{
    private static final WebServiceConsumptionUIPlugin instance = new WebServiceConsumptionUIPlugin();
    private PersistentServerRuntimeContext serverRuntimeContext;

    public static WebServiceConsumptionUIPlugin getInstance()
    {
        return instance;
    }

    public synchronized PersistentServerRuntimeContext getServerRuntimeContext()
    {
        if (serverRuntimeContext == null)
            serverRuntimeContext = new PersistentServerRuntimeContext();
        return serverRuntimeContext;
    }
}

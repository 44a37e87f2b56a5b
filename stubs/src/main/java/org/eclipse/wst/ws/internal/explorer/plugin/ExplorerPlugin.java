/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.ws.explorer, org.eclipse.wst.ws.parser), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.explorer.plugin;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/** The Web Services Explorer plug-in: here only its access to the workbench. */
public class ExplorerPlugin
{
    private static final ExplorerPlugin instance = new ExplorerPlugin();

    public static ExplorerPlugin getInstance()
    {
        return instance;
    }

    public IWorkbench getWorkbench()
    {
        return PlatformUI.getWorkbench();
    }
}

/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.consumption.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.context;

import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;

/**
 * The workbench-wide resource settings (overwrite files, create folders, check out files). The stand-in keeps
 * them for the session only (the preference page that persists them is not present).
 */
public class PersistentResourceContext extends TransientResourceContext
{
    private static PersistentResourceContext instance;

    public static synchronized PersistentResourceContext getInstance()
    {
        if (instance == null)
            instance = new PersistentResourceContext();
        return instance;
    }
}

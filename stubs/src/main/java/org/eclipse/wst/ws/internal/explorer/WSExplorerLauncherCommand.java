/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.ws.explorer, org.eclipse.wst.ws.parser), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.explorer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Launches the Web Services Explorer (a web application of Web Tools) on the given options. The explorer
 * application is not part of this stand-in, so execute reports that it could not be launched.
 */
public class WSExplorerLauncherCommand
{
    private LaunchOption[] launchOptions = new LaunchOption[0];
    private boolean forceLaunchOutsideIDE;

    public void setLaunchOptions(LaunchOption[] options)
    {
        launchOptions = options;
    }

    public void setForceLaunchOutsideIDE(boolean force)
    {
        forceLaunchOutsideIDE = force;
    }

    public IStatus execute()
    {
        UnsupportedOperationException e = new UnsupportedOperationException("Web Services Explorer not available"); //$NON-NLS-1$
        return new Status(IStatus.ERROR, "org.eclipse.wst.ws.explorer", 0, e.getMessage(), e); //$NON-NLS-1$
    }
}

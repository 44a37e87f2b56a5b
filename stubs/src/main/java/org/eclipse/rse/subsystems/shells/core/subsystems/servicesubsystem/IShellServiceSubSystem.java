/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem;

import org.eclipse.rse.services.shells.IShellService;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/** A command subsystem whose shells are started by a shell service. */
public interface IShellServiceSubSystem extends IRemoteCmdSubSystem
{
    /** The shell service of the connection (null when the host is not reachable here). */
    IShellService getShellService();
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem;

import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;

/** A command shell of a command subsystem that runs on a host shell of a shell service. */
public interface IServiceCommandShell extends IRemoteCommandShell, org.eclipse.rse.services.shells.IHostShellOutputListener
{
    IHostShell getHostShell();

    void writeToShell(String cmd);
}

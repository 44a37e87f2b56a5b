/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.subsystems;

import java.util.List;

import org.eclipse.rse.core.model.IHost;

/** The command subsystem of a connection. */
public interface IRemoteCmdSubSystem
{
    IHost getHost();

    /** The host's environment variables, each as a "NAME=value" string. */
    List getHostEnvironmentVariables();
}

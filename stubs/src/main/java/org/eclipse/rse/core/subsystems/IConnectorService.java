/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.model.IHost;

/** Connects the subsystems of one connection (host) to its remote server. */
public interface IConnectorService
{
    /** The TCP/IP name of the remote system. */
    String getHostName();

    IHost getHost();

    /** How the remote server of this connection is started (daemon, REXEC, ...). */
    IServerLauncherProperties getRemoteServerLauncherProperties();
}

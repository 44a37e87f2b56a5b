/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** The settings that say how the remote server of a connection is started; each launcher kind adds its own. */
public interface IServerLauncherProperties
{
}

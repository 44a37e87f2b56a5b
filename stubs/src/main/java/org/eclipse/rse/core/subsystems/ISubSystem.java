/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** One service of a connection (files, commands, ...). */
public interface ISubSystem
{
    String getSystemProfileName();

    String getHostAliasName();

    /** The id of the subsystem configuration that made this subsystem. */
    String getConfigurationId();

    /** The connector service of the subsystem's connection; none where the subsystem has no connection. */
    default IConnectorService getConnectorService()
    {
        return null;
    }
}

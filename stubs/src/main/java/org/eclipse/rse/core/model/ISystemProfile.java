/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import org.eclipse.rse.persistence.IRSEPersistenceProvider;

/** A named set of connections and filter pools. */
public interface ISystemProfile
{
    String getName();

    /** The provider the profile is stored with; null for the default one. */
    IRSEPersistenceProvider getPersistenceProvider();

    /** Saves the profile's connections and their property sets; here they are kept in memory, so there is nothing to write. */
    default boolean commit()
    {
        return true;
    }

    /** Whether this is the default private profile: the one named after this machine (its short host name). */
    default boolean isDefaultPrivate()
    {
        try
        {
            String host = java.net.InetAddress.getLocalHost().getHostName();
            return host.split("\\.")[0].equalsIgnoreCase(getName()); //$NON-NLS-1$
        }
        catch (java.io.IOException e)
        {
            return false;
        }
    }
}

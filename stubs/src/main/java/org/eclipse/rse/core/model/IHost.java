/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;

/** A connection to a remote system. */
public interface IHost
{
    /** The name the user gave the connection. */
    String getAliasName();

    ISubSystem[] getSubSystems();

    /** The TCP/IP name of the remote system; a connection that gives none is reached by its alias. */
    default String getHostName()
    {
        return getAliasName();
    }

    /** The kind of system: Local for "localhost", Unix unless the connection says otherwise. */
    default IRSESystemType getSystemType()
    {
        return RSECorePlugin.getTheCoreRegistry().getSystemTypeById("localhost".equals(getHostName()) //$NON-NLS-1$
                ? IRSESystemType.SYSTEMTYPE_LOCAL_ID : IRSESystemType.SYSTEMTYPE_UNIX_ID);
    }

    /** The connector services of the connection's subsystems. */
    default IConnectorService[] getConnectorServices()
    {
        java.util.List<IConnectorService> services = new java.util.ArrayList<IConnectorService>();
        ISubSystem[] subSystems = getSubSystems();
        if (subSystems != null)
            for (ISubSystem ss : subSystems)
                if (ss != null && ss.getConnectorService() != null && !services.contains(ss.getConnectorService()))
                    services.add(ss.getConnectorService());
        return services.toArray(new IConnectorService[services.size()]);
    }

    /** The profile holding the connection; the registry here has the one "default" profile. */
    default String getSystemProfileName()
    {
        return "default"; //$NON-NLS-1$
    }

    /** Whether the connection is marked offline (no connection is, here). */
    default boolean isOffline()
    {
        return false;
    }

    /** The connection's name (its alias). */
    default String getName()
    {
        return getAliasName();
    }

    /** The profile holding the connection: the registry's profile of getSystemProfileName(), if any. */
    default ISystemProfile getSystemProfile()
    {
        ISystemRegistry registry = org.eclipse.rse.core.RSECorePlugin.getTheSystemRegistry();
        return registry == null ? null : registry.getSystemProfile(getSystemProfileName());
    }

    /** The connection's property set of the name, or null (kept for the session). */
    default IPropertySet getPropertySet(String name)
    {
        return HostPropertySets.of(this).getPropertySet(name);
    }

    default IPropertySet createPropertySet(String name)
    {
        return HostPropertySets.of(this).createPropertySet(name);
    }

    /** Saves the connection's changes; the connection lives for the session here. */
    default boolean commit()
    {
        return true;
    }

    /** The encoding of the host's files: this machine's default here. */
    default String getDefaultEncoding(boolean fromRemote)
    {
        return java.nio.charset.Charset.defaultCharset().name();
    }
}

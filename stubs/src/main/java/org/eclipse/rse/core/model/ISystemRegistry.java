/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;

/** The registry of connections (hosts) and the hub of resource change events. */
public interface ISystemRegistry
{
    /** The defined connections. */
    IHost[] getHosts();

    /** Defines a connection named aliasName to the system hostName; it then is among getHosts(). */
    IHost createHost(String aliasName, String hostName);

    /** Tells every registered listener about the event. */
    void fireEvent(ISystemResourceChangeEvent event);

    void addSystemResourceChangeListener(ISystemResourceChangeListener l);

    void removeSystemResourceChangeListener(ISystemResourceChangeListener l);

    /** profile.connection:configurationId, which names a subsystem across the workspace. */
    String getAbsoluteNameForSubSystem(ISubSystem subsystem);

    /** The active profiles (connections belong to a profile). */
    ISystemProfile[] getActiveSystemProfiles();

    ISystemProfileManager getSystemProfileManager();

    /** The connection of that alias in a profile; null if none. */
    IHost getHost(ISystemProfile profile, String aliasName);

    /** The subsystem whose absolute name (getAbsoluteNameForSubSystem) is given, or null. */
    default ISubSystem getSubSystem(String absoluteSubSystemName)
    {
        for (IHost host : getHosts())
            for (ISubSystem ss : host.getSubSystems())
                if (getAbsoluteNameForSubSystem(ss).equals(absoluteSubSystemName))
                    return ss;
        return null;
    }

    /**
     * The subsystem configurations of the connections of a system type: those of the subsystems of
     * the registry's hosts of that type (none is created here, whatever the flag).
     */
    default ISubSystemConfiguration[] getSubSystemConfigurationsBySystemType(org.eclipse.rse.core.IRSESystemType systemType, boolean filterDuplicates)
    {
        java.util.List<ISubSystemConfiguration> found = new java.util.ArrayList<ISubSystemConfiguration>();
        for (IHost host : getHosts())
            if (systemType != null && systemType.equals(host.getSystemType()))
                for (ISubSystem ss : host.getSubSystems())
                {
                    ISubSystemConfiguration c = ss.getSubSystemConfiguration();
                    if (c != null && !(filterDuplicates && found.contains(c)))
                        found.add(c);
                }
        return found.toArray(new ISubSystemConfiguration[found.size()]);
    }

    /**
     * As getSubSystemConfigurationsBySystemType(systemType, filterDuplicates); activate asks for
     * configurations not yet loaded to be loaded, and every configuration here is loaded already.
     */
    default ISubSystemConfiguration[] getSubSystemConfigurationsBySystemType(org.eclipse.rse.core.IRSESystemType systemType, boolean filterDuplicates, boolean activate)
    {
        return getSubSystemConfigurationsBySystemType(systemType, filterDuplicates);
    }

    /** Tells one listener (a view) of the event. */
    default void fireEvent(ISystemResourceChangeListener listener, ISystemResourceChangeEvent event)
    {
        listener.systemResourceChanged(event);
    }

    /** The active profile of the name; null when there is none. */
    default ISystemProfile getSystemProfile(String profileName)
    {
        for (ISystemProfile profile : getActiveSystemProfiles())
            if (profile.getName().equals(profileName))
                return profile;
        return null;
    }

    /** The host's subsystems that serve the service type (a file service subsystem, for one). */
    default ISubSystem[] getServiceSubSystems(IHost host, Class<?> serviceType)
    {
        java.util.List<ISubSystem> found = new java.util.ArrayList<ISubSystem>();
        for (ISubSystem ss : host.getSubSystems())
            if (ss instanceof org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem
                    && serviceType.isAssignableFrom(((org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem) ss).getServiceType()))
                found.add(ss);
        return found.toArray(new ISubSystem[found.size()]);
    }

    /**
     * Tells the registry's listeners that a remote resource changed (created, changed, deleted...
     * as the event type says), with its parent and subsystem.
     */
    default void fireRemoteResourceChangeEvent(int eventType, Object resource, Object resourceParent,
            Object subsystem, String[] oldNames, Object originatingViewer)
    {
        fireEvent(new org.eclipse.rse.core.events.SystemResourceChangeEvent(resource, eventType, resourceParent));
    }

    /** Tells a registry of the RSE model's changes (connections deleted, renamed...); only the platform's registry keeps it. */
    default void addSystemModelChangeListener(org.eclipse.rse.core.events.ISystemModelChangeListener l)
    {
    }

    default void removeSystemModelChangeListener(org.eclipse.rse.core.events.ISystemModelChangeListener l)
    {
    }

    /** Tells the model change listeners (ISystemModelChangeEvents types). */
    default void fireModelChangeEvent(int eventType, int resourceType, Object resource, String oldName)
    {
    }

    /** fireRemoteResourceChangeEvent without an originating viewer. */
    default void fireRemoteResourceChangeEvent(int eventType, Object resource, Object resourceParent,
            Object subsystem, String[] oldNames)
    {
        fireRemoteResourceChangeEvent(eventType, resource, resourceParent, subsystem, oldNames, null);
    }

    /** The connection to the local machine: the first host of a local system type; null if none is defined. */
    default IHost getLocalHost()
    {
        IHost[] hosts = getHosts();
        for (int i = 0; i < hosts.length; i++)
            if (hosts[i].getSystemType() != null && hosts[i].getSystemType().isLocal())
                return hosts[i];
        return null;
    }

    /** The subsystems of the connection. */
    default ISubSystem[] getSubSystems(IHost host)
    {
        return host == null ? new ISubSystem[0] : host.getSubSystems();
    }

    /** The connections of a system type. */
    default IHost[] getHostsBySystemType(org.eclipse.rse.core.IRSESystemType systemType)
    {
        java.util.List<IHost> found = new java.util.ArrayList<IHost>();
        for (IHost host : getHosts())
            if (host.getSystemType() != null && host.getSystemType().getId().equals(systemType.getId()))
                found.add(host);
        return found.toArray(new IHost[found.size()]);
    }

    /** The connections of any of the system types. */
    default IHost[] getHostsBySystemTypes(org.eclipse.rse.core.IRSESystemType[] systemTypes)
    {
        java.util.List<IHost> found = new java.util.ArrayList<IHost>();
        for (int i = 0; systemTypes != null && i < systemTypes.length; i++)
            for (IHost host : getHostsBySystemType(systemTypes[i]))
                if (!found.contains(host))
                    found.add(host);
        return found.toArray(new IHost[found.size()]);
    }

    /** The connections that have a subsystem whose configuration is of the category. */
    default IHost[] getHostsBySubSystemConfigurationCategory(String category)
    {
        java.util.List<IHost> found = new java.util.ArrayList<IHost>();
        for (IHost host : getHosts())
            for (ISubSystem ss : host.getSubSystems())
                if (ss.getSubSystemConfiguration() != null && category != null && category.equals(ss.getSubSystemConfiguration().getCategory())
                        && !found.contains(host))
                    found.add(host);
        return found.toArray(new IHost[found.size()]);
    }

    /** The proxies of the subsystem configurations of the category. */
    default org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy[] getSubSystemConfigurationProxiesByCategory(String category)
    {
        java.util.List<org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy> found = new java.util.ArrayList<org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy>();
        for (org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy proxy : getSubSystemConfigurationProxies())
            if (category != null && proxy.getSubSystemConfiguration() != null && category.equals(proxy.getSubSystemConfiguration().getCategory()))
                found.add(proxy);
        return found.toArray(new org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy[found.size()]);
    }

    /** The alias names of the profile's connections. */
    default java.util.Vector<String> getHostAliasNames(ISystemProfile profile)
    {
        java.util.Vector<String> names = new java.util.Vector<String>();
        IHost[] hosts = getHosts();
        for (int i = 0; hosts != null && i < hosts.length; i++)
            if (profile == null || profile.getName().equals(hosts[i].getSystemProfileName()))
                names.add(hosts[i].getAliasName());
        return names;
    }

    /**
     * The proxies of the subsystem configurations: one per distinct configuration of the subsystems
     * of the registry's hosts (all active, as their configurations exist).
     */
    default org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy[] getSubSystemConfigurationProxies()
    {
        java.util.List<org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy> found = new java.util.ArrayList<org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy>();
        java.util.List<ISubSystemConfiguration> seen = new java.util.ArrayList<ISubSystemConfiguration>();
        for (IHost host : getHosts())
            for (ISubSystem ss : host.getSubSystems())
            {
                final ISubSystemConfiguration c = ss.getSubSystemConfiguration();
                final org.eclipse.rse.core.IRSESystemType type = host.getSystemType();
                if (c == null || seen.contains(c))
                    continue;
                seen.add(c);
                found.add(new org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy()
                {
                    public boolean appliesToSystemType(org.eclipse.rse.core.IRSESystemType systemType)
                    {
                        return systemType != null && type != null && systemType.getId().equals(type.getId());
                    }

                    public boolean isSubSystemConfigurationActive()
                    {
                        return true;
                    }

                    public ISubSystemConfiguration getSubSystemConfiguration()
                    {
                        return c;
                    }
                });
            }
        return found.toArray(new org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy[found.size()]);
    }

    /** Creates the host's subsystems of the configurations; the stand-in registry makes none and answers an empty list. */
    default ISubSystem[] createSubSystems(IHost host, ISubSystemConfiguration[] configurations)
    {
        return new ISubSystem[0];
    }

    /** Defines a connection of a system type (as createHost(aliasName, hostName) where the type is not kept). */
    default IHost createHost(org.eclipse.rse.core.IRSESystemType systemType, String aliasName, String hostName, String description) throws Exception
    {
        return createHost(aliasName, hostName);
    }

    /** The host names of the connections of a system type, each once. */
    default String[] getHostNames(org.eclipse.rse.core.IRSESystemType systemType)
    {
        java.util.Set<String> names = new java.util.LinkedHashSet<String>();
        for (IHost host : getHostsBySystemType(systemType))
            names.add(host.getHostName());
        return names.toArray(new String[names.size()]);
    }

    /** The host's subsystems whose configuration is of the category. */
    default ISubSystem[] getSubSystemsBySubSystemConfigurationCategory(String category, IHost host)
    {
        java.util.List<ISubSystem> found = new java.util.ArrayList<ISubSystem>();
        for (ISubSystem ss : host.getSubSystems())
            if (ss.getSubSystemConfiguration() != null && category.equals(ss.getSubSystemConfiguration().getCategory()))
                found.add(ss);
        return found.toArray(new ISubSystem[found.size()]);
    }

    void addSystemRemoteChangeListener(org.eclipse.rse.core.events.ISystemRemoteChangeListener l);

    void removeSystemRemoteChangeListener(org.eclipse.rse.core.events.ISystemRemoteChangeListener l);

    /** Tells the remote change listeners of a remote resource change. */
    void fireEvent(org.eclipse.rse.core.events.ISystemRemoteChangeEvent event);

    /**
     * Tells the registry that the subsystem has connected or disconnected: its listeners are asked
     * to refresh the subsystem, so that views show its current state.
     */
    default void connectedStatusChange(ISubSystem subsystem, boolean connected, boolean wasConnected)
    {
        fireEvent(new org.eclipse.rse.core.events.SystemResourceChangeEvent(subsystem,
            org.eclipse.rse.core.events.ISystemResourceChangeEvents.EVENT_REFRESH, subsystem.getHost()));
    }
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.model.IHost;

/** Base of the subsystem configurations. */
public abstract class SubSystemConfiguration implements ISubSystemConfiguration
{
    private String id;

    public SubSystemConfiguration()
    {
    }

    public String getId()
    {
        return id == null ? getClass().getName() : id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public abstract ISubSystem createSubSystemInternal(IHost conn);

    public IConnectorService getConnectorService(IHost host)
    {
        return null;
    }

    public boolean supportsFilters()
    {
        return true;
    }

    public boolean supportsUserId()
    {
        return true;
    }

    public boolean isFactoryFor(Class subSystemType)
    {
        return ISubSystem.class.isAssignableFrom(subSystemType);
    }

    /** Whether the subsystems have server launch properties. */
    public boolean supportsServerLaunchProperties(IHost host)
    {
        return true;
    }

    /** The connection's subsystems made by this configuration. */
    public ISubSystem[] getSubSystems(IHost host, boolean force)
    {
        java.util.List<ISubSystem> mine = new java.util.ArrayList<ISubSystem>();
        if (host != null && host.getSubSystems() != null)
            for (ISubSystem ss : host.getSubSystems())
                if (ss != null && ss.getSubSystemConfiguration() == this)
                    mine.add(ss);
        return mine.toArray(new ISubSystem[mine.size()]);
    }

    public boolean supportsFileTypes()
    {
        return false;
    }

    /** The text shown for a filter's type in its properties. */
    public String getTranslatedFilterTypeProperty(org.eclipse.rse.core.filters.ISystemFilter filter)
    {
        return "Filter"; //$NON-NLS-1$
    }

    /** Whether the filter pool manager is that of the user's private profile (its default filters are made there only). */
    public boolean isUserPrivateProfile(org.eclipse.rse.core.filters.ISystemFilterPoolManager mgr)
    {
        return mgr != null;
    }

    /** The name of a profile's default filter pool for the configuration. */
    public String getDefaultFilterPoolName(String profileName, String factoryId)
    {
        return profileName + ":" + factoryId; //$NON-NLS-1$
    }
}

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

    public boolean supportsFileTypes()
    {
        return false;
    }
}

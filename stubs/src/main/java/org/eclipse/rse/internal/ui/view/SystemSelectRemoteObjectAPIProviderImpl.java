/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.view.ISystemSelectRemoteObjectAPIProviderCaller;
import org.eclipse.rse.ui.view.SystemAbstractAPIProvider;
import org.eclipse.rse.core.model.ISystemViewInputProvider;

/**
 * The input of a select dialog's tree: with a filter string and a subsystem, the objects the filter
 * lists; otherwise the subsystems of the given configuration, of one connection or of all.
 */
public class SystemSelectRemoteObjectAPIProviderImpl extends SystemAbstractAPIProvider implements ISystemViewInputProvider
{
    protected ISubSystem subsystem;
    protected String filterString;
    protected String subsystemConfigurationId;
    protected IHost connection;
    protected boolean onlyConnection, showNewConnectionPrompt;
    protected org.eclipse.rse.core.filters.ISystemFilter[] quickFilters;
    protected String preSelectFilterChild;
    protected Object preSelectFilterChildObject;
    protected ISystemSelectRemoteObjectAPIProviderCaller caller;

    public SystemSelectRemoteObjectAPIProviderImpl(String subsystemConfigurationId, String subsystemConfigurationCategory, boolean showNewConnectionPrompt, String[] systemTypes)
    {
        this.subsystemConfigurationId = subsystemConfigurationId;
        this.showNewConnectionPrompt = showNewConnectionPrompt;
    }

    public SystemSelectRemoteObjectAPIProviderImpl(ISubSystem subsystem)
    {
        this.subsystem = subsystem;
        this.subsystemConfigurationId = subsystem == null ? null : subsystem.getConfigurationId();
    }

    public void setCaller(ISystemSelectRemoteObjectAPIProviderCaller caller)
    {
        this.caller = caller;
    }

    public void setSubSystem(ISubSystem subsystem)
    {
        this.subsystem = subsystem;
    }

    public void setSystemConnection(IHost connection, boolean onlyConnection)
    {
        this.connection = connection;
        this.onlyConnection = onlyConnection;
    }

    public IHost getSystemConnection()
    {
        return connection;
    }

    public void setShowNewConnectionPrompt(boolean show)
    {
        this.showNewConnectionPrompt = show;
    }

    public void setFilterString(String filterString)
    {
        this.filterString = filterString;
    }

    public void setQuickFilters(org.eclipse.rse.core.filters.ISystemFilter[] filters)
    {
        this.quickFilters = filters;
    }

    /** The name of the child of the filter to select once the filter is expanded. */
    public void setPreSelectFilterChild(String name)
    {
        this.preSelectFilterChild = name;
    }

    public Object getPreSelectFilterChildObject()
    {
        return preSelectFilterChildObject;
    }

    public boolean hasSystemViewRoots()
    {
        return true;
    }

    public Object[] getSystemViewRoots()
    {
        if (subsystem != null && filterString != null)
        {
            try
            {
                Object[] children = subsystem.resolveFilterString(filterString, null);
                for (int i = 0; children != null && i < children.length && preSelectFilterChild != null; i++)
                    if (preSelectFilterChild.equalsIgnoreCase(String.valueOf(children[i])))
                        preSelectFilterChildObject = children[i];
                return children;
            }
            catch (InterruptedException e)
            {
                return getCancelledMessageObject();
            }
            catch (Exception e)
            {
                return getFailedMessageObject();
            }
        }
        List<Object> roots = new ArrayList<Object>();
        IHost[] hosts = connection != null ? new IHost[] { connection } : RSECorePlugin.getTheSystemRegistry().getHosts();
        for (int h = 0; hosts != null && h < hosts.length; h++)
        {
            ISubSystem[] subSystems = hosts[h].getSubSystems();
            for (int i = 0; subSystems != null && i < subSystems.length; i++)
                if (subsystemConfigurationId == null || subsystemConfigurationId.equals(subSystems[i].getConfigurationId()))
                    roots.add(subSystems[i]);
        }
        return roots.toArray();
    }
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.model.IHost;

/** Base of the subsystems: one service of a connection, reached through its connector service. */
public abstract class SubSystem implements ISubSystem, org.eclipse.core.runtime.IAdaptable
{
    /** The adapter registered for this subsystem's class (as RSE's model objects are adaptable). */
    public <T> T getAdapter(Class<T> adapter)
    {
        return org.eclipse.core.runtime.Platform.getAdapterManager().getAdapter(this, adapter);
    }

    /** The connection's private pool of this subsystem's filters: the first referenced pool named after the connection, else the first pool. */
    public org.eclipse.rse.core.filters.ISystemFilterPool getConnectionPrivateFilterPool(boolean createIfNeeded)
    {
        org.eclipse.rse.core.filters.ISystemFilterPool[] pools = getFilterPoolReferenceManager().getReferencedSystemFilterPools();
        for (org.eclipse.rse.core.filters.ISystemFilterPool pool : pools)
            if (getHost() != null && pool.getName() != null && pool.getName().indexOf(getHost().getAliasName()) >= 0)
                return pool;
        return pools.length > 0 ? pools[0] : null;
    }

    private final IHost host;
    private IConnectorService connectorService;

    protected SubSystem(IHost host, IConnectorService connectorService)
    {
        this.host = host;
        this.connectorService = connectorService;
        if (connectorService != null)
            connectorService.registerSubSystem(this);
    }

    /** Asks for the user ID and password of the subsystem's connection (its connector service's credentials). */
    public void promptForPassword() throws Exception
    {
        IConnectorService service = getConnectorService();
        if (service != null)
            service.acquireCredentials(true);
    }

    /** Moves the subsystem to another connector service. */
    public void setConnectorService(IConnectorService connectorService)
    {
        this.connectorService = connectorService;
        if (connectorService != null)
            connectorService.registerSubSystem(this);
    }

    /** Forgets what the subsystem prepared for its connection (after a disconnect). */
    public void uninitializeSubSystem(org.eclipse.core.runtime.IProgressMonitor monitor)
    {
    }

    public IHost getHost()
    {
        return host;
    }

    public IConnectorService getConnectorService()
    {
        return connectorService;
    }

    public boolean isConnected()
    {
        return connectorService != null && connectorService.isConnected();
    }

    public String getSystemProfileName()
    {
        return "default"; //$NON-NLS-1$
    }

    public String getHostAliasName()
    {
        return host.getAliasName();
    }

    public String getConfigurationId()
    {
        return getClass().getName();
    }

    private final java.util.Map<String, String> vendorAttributes = new java.util.HashMap<String, String>();
    private ISubSystemConfiguration subSystemConfiguration;
    private boolean hidden;

    public ISubSystemConfiguration getSubSystemConfiguration()
    {
        return subSystemConfiguration;
    }

    public void setSubSystemConfiguration(ISubSystemConfiguration configuration)
    {
        this.subSystemConfiguration = configuration;
    }

    /** A property kept for a vendor (in memory). */
    public String getVendorAttribute(String vendor, String attributeName)
    {
        return vendorAttributes.get(vendor + '.' + attributeName);
    }

    public void setVendorAttribute(String vendor, String attributeName, String attributeValue)
    {
        vendorAttributes.put(vendor + '.' + attributeName, attributeValue);
    }

    public boolean commit()
    {
        return true;
    }

    /** Prepares the subsystem after its connection is made. */
    public void initializeSubSystem(org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    /** The subsystem's property set of the name, or null (kept for the session). */
    public org.eclipse.rse.core.model.IPropertySet getPropertySet(String name)
    {
        return org.eclipse.rse.core.model.HostPropertySets.of(this).getPropertySet(name);
    }

    public org.eclipse.rse.core.model.IPropertySet createPropertySet(String name)
    {
        return org.eclipse.rse.core.model.HostPropertySets.of(this).createPropertySet(name);
    }

    public boolean removePropertySet(String name)
    {
        return org.eclipse.rse.core.model.HostPropertySets.of(this).removePropertySet(name);
    }

    /** The active workbench window's shell; null without a workbench or outside the UI thread. */
    public org.eclipse.swt.widgets.Shell getShell()
    {
        try
        {
            org.eclipse.ui.IWorkbenchWindow window = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            return window == null ? null : window.getShell();
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    /** The host name of the subsystem's connection. */
    public String getHostName()
    {
        return host == null ? null : host.getHostName();
    }

    /** The user the subsystem connects as: its connector service's. */
    public String getUserId()
    {
        return connectorService == null ? null : connectorService.getUserId();
    }

    /** The subsystem's cache of remote information; none by default. */
    public ICacheManager getCacheManager()
    {
        return null;
    }

    /** The filter reference of that absolute name; the stand-in keeps no filter pools, so none. */
    public Object getFilterReferenceWithAbsoluteName(String absoluteName)
    {
        return null;
    }

    /** Shows the failure's message in a dialog, on the UI thread, without waiting; logged when there is no UI. */
    public void displayAsyncMsg(final org.eclipse.rse.services.clientserver.messages.SystemMessageException e)
    {
        org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getDefault();
        if (display == null || display.isDisposed())
        {
            System.err.println(e.getMessage());
            return;
        }
        display.asyncExec(new Runnable()
        {
            public void run()
            {
                showOperationErrorMessage(getShell(), e);
            }
        });
    }

    /** Shows the failure's message in a dialog on the shell (the active one when null). */
    public void showOperationErrorMessage(org.eclipse.swt.widgets.Shell shell, org.eclipse.rse.services.clientserver.messages.SystemMessageException e)
    {
        org.eclipse.rse.ui.messages.SystemMessageDialog.displayErrorMessage(shell != null ? shell : getShell(), e.getMessage());
    }

    /** The objects a filter string resolves to; none unless a subsystem resolves them. */
    protected Object[] internalResolveFilterString(String filterString, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws java.lang.reflect.InvocationTargetException, InterruptedException
    {
        return new Object[0];
    }

    /** The objects the filter strings resolve to, merged in order by addResolvedFilterStringObjects. */
    protected Object[] internalResolveFilterStrings(String[] filterStrings, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws java.lang.reflect.InvocationTargetException, InterruptedException
    {
        java.util.Vector all = new java.util.Vector();
        for (int i = 0; i < filterStrings.length; i++)
            addResolvedFilterStringObjects(all, internalResolveFilterString(filterStrings[i], monitor), filterStrings, i);
        return all.toArray();
    }

    /** Adds one filter string's objects to those of the earlier ones. */
    protected void addResolvedFilterStringObjects(java.util.Vector allChildrenSoFar, Object[] childrenForThisFilterString, String[] allFilterStrings, int currFilterStringIndex)
    {
        for (int i = 0; i < childrenForThisFilterString.length; i++)
            allChildrenSoFar.addElement(childrenForThisFilterString[i]);
    }

    /** The filter pools the subsystem references; the stand-in keeps none. */
    public org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager getSystemFilterPoolReferenceManager()
    {
        return new org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager()
        {
            public org.eclipse.rse.core.filters.ISystemFilterPoolReference[] getSystemFilterPoolReferences()
            {
                return new org.eclipse.rse.core.filters.ISystemFilterPoolReference[0];
            }

            public Object getProvider()
            {
                return SubSystem.this;
            }
        };
    }

    /** The subsystem's children in the tree: the filter pools it references. */
    public Object[] getChildren()
    {
        return getSystemFilterPoolReferenceManager().getSystemFilterPoolReferences();
    }

    /** As getSystemFilterPoolReferenceManager (the subsystem is its provider). */
    public org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager getFilterPoolReferenceManager()
    {
        return getSystemFilterPoolReferenceManager();
    }

    /** Whether any filter string of the filter matches the remote object (doesFilterStringMatch, case-insensitive). */
    public boolean doesFilterMatch(org.eclipse.rse.core.filters.ISystemFilter filter, String remoteObjectAbsoluteName)
    {
        String[] strings = filter.getFilterStrings();
        for (int i = 0; strings != null && i < strings.length; i++)
            if (doesFilterStringMatch(strings[i], remoteObjectAbsoluteName, false))
                return true;
        return false;
    }

    /** Whether the filter string (with * wildcards) matches the remote object's absolute name. */
    public boolean doesFilterStringMatch(String filterString, String remoteObjectAbsoluteName, boolean caseSensitive)
    {
        if (filterString == null || remoteObjectAbsoluteName == null)
            return false;
        String regex = java.util.Arrays.stream(filterString.split("\\*", -1)).map(java.util.regex.Pattern::quote)
            .collect(java.util.stream.Collectors.joining(".*")); //$NON-NLS-1$ //$NON-NLS-2$
        return java.util.regex.Pattern.compile(regex, caseSensitive ? 0 : java.util.regex.Pattern.CASE_INSENSITIVE)
            .matcher(remoteObjectAbsoluteName).matches();
    }
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.model.IHost;

/** Base of the subsystems: one service of a connection, reached through its connector service. */
public abstract class SubSystem implements ISubSystem
{
    private final IHost host;
    private final IConnectorService connectorService;

    protected SubSystem(IHost host, IConnectorService connectorService)
    {
        this.host = host;
        this.connectorService = connectorService;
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
    public void initializeSubSystem(org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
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
}

/*
 * Routes connector service assignment and lookup for a host through the PowerLinux connector
 * service manager singleton, keyed by host plus this configuration's service implementation type,
 * and inherits the remaining Unix file subsystem configuration behavior.
 */
package com.ibm.etools.unix.powerlinux.internal.core.subsystems;

import com.ibm.etools.unix.internal.core.subsystems.UnixFileSubSystemConfiguration;
import com.ibm.etools.unix.powerlinux.core.connectorservice.PowerLinuxConnectorServiceManager;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

public class PowerLinuxFileSubSystemConfiguration extends UnixFileSubSystemConfiguration {

    /**
     * Registration and lookup both pass getServiceImplType() with the host, so these two methods
     * use the same key pair.
     */
    public void setConnectorService(IHost host, IConnectorService connectorService) {
        PowerLinuxConnectorServiceManager.getInstance().setConnectorService(host, getServiceImplType(), connectorService);
    }

    public IConnectorService getConnectorService(IHost host) {
        return PowerLinuxConnectorServiceManager.getInstance().getConnectorService(host, getServiceImplType());
    }

	/**
	 * The superclass adapter lookup, declared here so that it also stands for IAdaptable's getAdapter.
	 */
	@Override
	public Object getAdapter(Class adapterType) {
		return super.getAdapter(adapterType);
	}
}

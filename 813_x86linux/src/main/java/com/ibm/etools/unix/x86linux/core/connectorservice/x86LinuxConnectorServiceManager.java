/*
 * Supplies x86 Linux connector services through the Unix connector service manager it extends, as
 * a singleton created on first request. A new connection gets an x86LinuxConnectorService with the
 * DStore label and description, and any subsystem implementing the universal DStore interface
 * counts as sharing it.
 */
package com.ibm.etools.unix.x86linux.core.connectorservice;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;

import org.eclipse.rse.connectorservice.dstore.IUniversalDStoreSubSystem;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.connectorservice.dstore.ConnectorServiceResources;

/**
 * Keeps the connector services of x86 Linux connections: one per connection and kind of subsystem,
 * each an {@link x86LinuxConnectorService}.
 */
public class x86LinuxConnectorServiceManager extends UnixConnectorServiceManager {

	private static x86LinuxConnectorServiceManager inst = null;

	private x86LinuxConnectorServiceManager() {
	}

	/**
	 * Synchronized so two threads asking at the same moment cannot build two managers.
	 */
	public static synchronized x86LinuxConnectorServiceManager getInstance() {
		if (inst == null)
			inst = new x86LinuxConnectorServiceManager();
		return inst;
	}

	public IConnectorService createConnectorService(IHost host) {
		return new x86LinuxConnectorService(ConnectorServiceResources.DStore_ConnectorService_Label,
				ConnectorServiceResources.DStore_ConnectorService_Description, host);
	}

	public Class getSubSystemCommonInterface(ISubSystem subsystem) {
		return IUniversalDStoreSubSystem.class;
	}

	/**
	 * Only DStore subsystems may share a connection's service; any other kind of subsystem gets
	 * false.
	 */
	public boolean sharesSystem(ISubSystem otherSubSystem) {
		return otherSubSystem instanceof IUniversalDStoreSubSystem;
	}
}

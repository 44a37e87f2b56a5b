package com.ibm.etools.systems.pushtoclient.x86linux;

import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;
import com.ibm.etools.systems.pushtoclient.rdal.subsystems.RDALConfigurationSubsystem;
import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;
import com.ibm.etools.unix.x86linux.core.connectorservice.x86LinuxConnectorServiceManager;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.services.dstore.IDStoreService;

/**
 * This class creates new subsystems intended for use with a general x86Linux
 * connection.
 */
public class x86LinuxConfigurationSubSystemConfiguration extends
		SubSystemConfiguration {
	/**
	 * Create a new RDAL configuration subsystem for the given host. The
	 * connector service comes from {@link #getConnectorService(IHost)}.
	 */
	public ISubSystem createSubSystemInternal(IHost host) {
		// The subsystem receives the connector service already registered for this host, so a
		// connector set with setConnectorService beforehand is the one it uses.
		return new RDALConfigurationSubsystem(host,
				getConnectorService(host), "RDAL",
				ConfigurationUtils.getProductVersion("com.ibm.rational.developer.aixlinux.product"));
	}

	/**
	 * Server launcher creation is delegated to the shared Unix connector manager, not the x86Linux
	 * one.
	 */
	public IServerLauncherProperties createServerLauncher(
			IConnectorService connectorService) {
		return UnixConnectorServiceManager.createServerLauncher(connectorService);
	}

	/**
	 * Returns the service implementation type used to make this subsystem. This
	 * returns the implementation type of the IService, not the service type.
	 *
	 * @return the service implementation type class.
	 */
	public Class getServiceImplType() {
		return IDStoreService.class;
	}

	/**
	 * Returns true if this subsystem supports filters. For example, true for
	 * files, false for commands.
	 */
	public boolean supportsFilters() {
		// With filters unsupported, this subsystem exposes no filter pools.
		return false;
	}

	/**
	 * Register a connector service to be returned by {@link #getConnectorService(IHost)}.
	 */
	public void setConnectorService(IHost host, IConnectorService connectorService) {
		// The key must match the one getConnectorService reads; changing getServiceImplType()
		// makes connectors registered before the change unreachable by later lookups.
		x86LinuxConnectorServiceManager.getInstance().setConnectorService(host,
				getServiceImplType(), connectorService);
	}

	public IConnectorService getConnectorService(IHost host) {
		// Connector services are looked up per host and keyed by getServiceImplType(), so this
		// returns whatever setConnectorService last registered under the same host and
		// IDStoreService key.
		return x86LinuxConnectorServiceManager.getInstance()
				.getConnectorService(host, getServiceImplType());
	}

}

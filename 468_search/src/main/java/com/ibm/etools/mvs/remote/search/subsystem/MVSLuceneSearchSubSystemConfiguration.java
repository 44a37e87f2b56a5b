/*
 * Configures a search subsystem for MVS hosts. For each host it builds an MVSLuceneSearchSubSystem
 * connected through the connector service that the host's file subsystem configuration supplies.
 * It reports no support for file types, server launch properties or filters.
 */
package com.ibm.etools.mvs.remote.search.subsystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;

/**
 * Configuration for Lucene Search subsystem for MVS files
 *
 */
public class MVSLuceneSearchSubSystemConfiguration extends SubSystemConfiguration
		implements ISubSystemConfiguration {

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.rse.core.subsystems.SubSystemConfiguration#createSubSystemInternal(org.eclipse.rse.core.model.IHost)
	 */
	public ISubSystem createSubSystemInternal(IHost conn) {
		SubSystem subsys = new MVSLuceneSearchSubSystem(
				conn, getConnectorService(conn));
		return subsys;
	}

	public IConnectorService getConnectorService(IHost host) {
		// The connector service comes from the file subsystem configuration registered for the
		// host's system type, so this subsystem uses the same service that configuration returns
		// for the host.
		return RemoteFileUtility.getFileSubSystemConfiguration(host.getSystemType())
				.getConnectorService(host);
	}

	public boolean supportsFileTypes() {
		return false;
	}

	public boolean supportsServerLaunchProperties(IHost conn) {
		return false;
	}

	public boolean supportsFilters() {
		return false;
	}

}

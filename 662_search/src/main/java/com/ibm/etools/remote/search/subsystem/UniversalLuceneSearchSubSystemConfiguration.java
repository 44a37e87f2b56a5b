/*
 * Configures the universal Lucene search subsystem: createSubSystemInternal builds one per host
 * and wires it to the connector service of that host's remote file subsystem. The AIX and zOS
 * configurations subclass it, replacing only which subsystem class is built. They inherit this
 * connector lookup and the turned-off support for file types, filters and server launch
 * properties.
 */
package com.ibm.etools.remote.search.subsystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;

public class UniversalLuceneSearchSubSystemConfiguration extends SubSystemConfiguration implements ISubSystemConfiguration 
{
    public ISubSystem createSubSystemInternal(IHost conn) 
    {
        SubSystem subsys = new UniversalLuceneSearchSubSystem(conn, this.getConnectorService(conn));
        return subsys;        
    }
     
    public boolean supportsFileTypes() {
        return false;
    }

	public IConnectorService getConnectorService(IHost host)
	{
		// Borrows the file subsystem's connector rather than creating one, so search and file
		// access share a single connection per host.
		IConnectorService cs = RemoteFileUtility.getFileSubSystem(host).getConnectorService(); 
		return cs;
	}
    
	@Override
	public boolean supportsServerLaunchProperties(IHost host) {
		return false;
	}

	@Override
	public boolean supportsFilters() {
		return false;
	}

}

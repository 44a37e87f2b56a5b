/*
 * Builds the AIX search subsystem for a host. Its connector comes from the inherited
 * getConnectorService, so the new subsystem shares the connection of the host's remote file
 * subsystem instead of opening its own.
 */
package com.ibm.etools.remote.search.subsystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.SubSystem;

public class AIXLuceneSearchSubSystemConfiguration extends UniversalLuceneSearchSubSystemConfiguration implements ISubSystemConfiguration 
{
    public ISubSystem createSubSystemInternal(IHost conn) 
    {
        SubSystem subsys = new AIXLuceneSearchSubSystem(conn, this.getConnectorService(conn));
        return subsys;        
    }
}

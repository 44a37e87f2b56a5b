/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.dstore.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;

/** Watches the status elements of a DataStore's commands until they are done or cancelled. */
public class DStoreStatusMonitor extends org.eclipse.rse.connectorservice.dstore.util.StatusMonitor
{
    private final DataStore dataStore;

    public DStoreStatusMonitor(DataStore dataStore)
    {
        this.dataStore = dataStore;
    }

    public DataStore getDataStore()
    {
        return dataStore;
    }

    /** Whether the status element says its command is done (or cancelled). */
    public boolean determineStatusDone(DataElement status)
    {
        return status != null && ("done".equals(status.getName()) || "cancelled".equals(status.getName())); //-NLS-1$ //-NLS-2$
    }
}

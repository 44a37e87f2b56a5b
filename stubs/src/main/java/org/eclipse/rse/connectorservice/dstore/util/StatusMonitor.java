/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.connectorservice.dstore.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;

/** Waits for the status element of a DataStore command to be done or cancelled. */
public class StatusMonitor
{
    /** Whether the connection's network went down: the DataStore is in this process, so never. */
    public boolean isNetworkDown()
    {
        return false;
    }

    /** Waits a moment (100 ms) for the DataStore to update its elements. */
    public void waitForUpdate()
    {
        try
        {
            Thread.sleep(100);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    public DataElement waitForUpdate(DataElement status) throws InterruptedException
    {
        return waitForUpdate(status, null, 0);
    }

    public DataElement waitForUpdate(DataElement status, IProgressMonitor monitor) throws InterruptedException
    {
        return waitForUpdate(status, monitor, 0);
    }

    /** Polls the status until it is done or cancelled, the monitor is cancelled or the wait (ms, 0 = none) has passed. */
    public DataElement waitForUpdate(DataElement status, IProgressMonitor monitor, int wait) throws InterruptedException
    {
        long end = wait > 0 ? System.currentTimeMillis() + wait : Long.MAX_VALUE;
        while (status != null && !"done".equals(status.getName()) && !"cancelled".equals(status.getName())) //$NON-NLS-1$ //$NON-NLS-2$
        {
            if (monitor != null && monitor.isCanceled())
                break;
            if (System.currentTimeMillis() > end)
                break;
            Thread.sleep(100);
        }
        return status;
    }
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.services.dstore.shells;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.services.shells.IHostShellOutputReader;

/**
 * A shell that runs on a DStore server, followed through the status element of its command. The
 * DataStore here runs in this process with no shell miner, so the shell has no output readers.
 */
public class DStoreHostShell implements IHostShell
{
    private final DataElement status;
    private final DataStore dataStore;

    public DStoreHostShell(DataElement status, DataStore dataStore)
    {
        this.status = status;
        this.dataStore = dataStore;
    }

    /** The status element of the shell's command (its DataStore is the connection's). */
    public DataElement getStatus()
    {
        return status;
    }

    /** Active until the status of its command says done. */
    public boolean isActive()
    {
        return status != null && !"done".equals(status.getName()); //$NON-NLS-1$
    }

    /** Sends a line of input to the shell (as the dstore shell miner's C_SHELL_INPUT command). */
    public void writeToShell(String command)
    {
        if (!isActive())
            return;
        DataElement cmd = dataStore.findCommandDescriptor("C_SHELL_INPUT"); //$NON-NLS-1$
        if (cmd == null)
            return;
        java.util.ArrayList<DataElement> args = new java.util.ArrayList<DataElement>();
        args.add(dataStore.createObject(null, "input", command)); //$NON-NLS-1$
        dataStore.command(cmd, args, status.getParent());
    }

    public IHostShellOutputReader getStandardOutputReader()
    {
        return null;
    }

    public IHostShellOutputReader getStandardErrorReader()
    {
        return null;
    }

    /** Ends the shell: marks its status done. */
    public void exit()
    {
        if (status != null)
            status.setAttribute(org.eclipse.dstore.core.model.DE.A_NAME, "done"); //$NON-NLS-1$
    }
}

/*
 * Wraps the remote command subsystem's simple command operation so that callers can open a shell
 * on its inherited subsystem and working directory.
 */
package com.ibm.etools.team.sclm.bwb.connector.RseConnection;

import com.ibm.etools.systems.commands.SimpleCommandOperation;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;

public class RseCommandOperation extends SimpleCommandOperation {

    public static final String copyright = "Licensed Materials - Property of Example Corp " //$NON-NLS-1$
            + "5655-S72 " //$NON-NLS-1$
            + "(C) Copyright Example Corp. " //$NON-NLS-1$
            + "2005, 2006, 2007 " //$NON-NLS-1$
            + "All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by " //$NON-NLS-1$
            + "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Creates a command operation on the given subsystem and working directory
     */
    public RseCommandOperation(RemoteCmdSubSystem subsystem,
            IRemoteFile workingDirectory, boolean runAsShell) {

        // All three arguments pass unchanged to the superclass, which keeps them in the inherited
        // fields that createShell reads.
        super(subsystem, workingDirectory, runAsShell);
    }

    /**
     * Open the shell connection
     */
    public void createShell() throws Exception {
        // Passes null as the first argument and stores the returned shell in the inherited
        // _cmdShell field, replacing any earlier value; any exception reaches the caller.
        _cmdShell = _subsystem.runShell(null, _workingDirectory);
    }
}

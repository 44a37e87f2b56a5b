/*
 * Stand-in for IBM Data Studio's DB2 routine deployment (com.ibm.datatools.db2.routines.deploy.ui.wizard), the
 * maker's library, which is not fetched: deploys routines in the background. No DB2 server can be reached here, so
 * a deployment ends with an error saying so, written to the log. Only the members the project calls.
 */
package com.ibm.datatools.db2.routines.deploy.ui.wizard;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

import com.ibm.datatools.db2.routines.deploy.DeployStates;

public class DeployThread extends Thread
{
    private final DeployStates states;
    private final List routines;
    private final String projectName;

    /**
     * @param routines copies of the routines to deploy
     * @param implicitRoutines the originals of the copies whose schema is the current one
     * @param explicitRoutines the originals of the copies with a schema of their own
     */
    public DeployThread(DeployStates states, List routines, List implicitRoutines, List explicitRoutines,
        String projectName, boolean build, boolean showProgress, boolean refresh)
    {
        super("Deploy " + projectName); //$NON-NLS-1$
        this.states = states;
        this.routines = routines;
        this.projectName = projectName;
    }

    /** Deploys to the target database: with no DB2 server connected, every routine fails and the error is logged. */
    public void run()
    {
        IStatus result = new Status(IStatus.ERROR, "com.ibm.datatools.db2.routines.deploy", //$NON-NLS-1$
            "No DB2 server is connected: " + routines.size() + " routine(s) of project " + projectName //$NON-NLS-1$ //$NON-NLS-2$
                + " not deployed to " + (states.getTargetDatabase() == null ? null : states.getTargetDatabase().getName())); //$NON-NLS-1$
        if (Platform.isRunning())
            Platform.getLog(Platform.getBundle("org.eclipse.core.runtime")).log(result); //$NON-NLS-1$
        else
            System.err.println(result.getMessage());
    }
}

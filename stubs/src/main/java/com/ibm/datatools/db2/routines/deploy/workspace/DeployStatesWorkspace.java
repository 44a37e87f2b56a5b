/*
 * Stand-in for IBM Data Studio's DB2 routine deployment (com.ibm.datatools.db2.routines.deploy.workspace), the
 * maker's library, which is not fetched: the settings of a deployment started from the workspace.
 * Only the members the project calls.
 */
package com.ibm.datatools.db2.routines.deploy.workspace;

import com.ibm.datatools.db2.routines.deploy.DeployStates;

public class DeployStatesWorkspace extends DeployStates
{
    /** @param batch whether the deployment runs with no user interaction */
    public DeployStatesWorkspace(boolean batch)
    {
    }
}

/*
 * Stand-in for IBM Data Studio's DB2 routine deployment (com.ibm.datatools.db2.routines.deploy), the maker's
 * library, which is not fetched: the settings of one deployment. No DB2 server can be reached here.
 * Only the members the project calls.
 */
package com.ibm.datatools.db2.routines.deploy;

import com.ibm.db.models.db2.DB2Database;

public class DeployStates
{
    private String workingDir;
    private boolean alwaysBuild;
    private boolean fullDeploy;
    private int duplicateHandlingCode;
    private String jdkLocation;
    private DB2Database targetDatabase;
    private String currentSchema;
    private boolean keepFilesAfterBuildFailure;

    public void setWorkingDir(String workingDir) { this.workingDir = workingDir; }

    public void setAlwaysBuild(boolean alwaysBuild) { this.alwaysBuild = alwaysBuild; }

    public void setFullDeploy(boolean fullDeploy) { this.fullDeploy = fullDeploy; }

    /** What to do with a routine of the same signature already on the server. */
    public void setDuplicateHandlingCode(int code) { this.duplicateHandlingCode = code; }

    public void setJdkLocation(String jdkLocation) { this.jdkLocation = jdkLocation; }

    /** The database the routines are deployed to. */
    public DB2Database getTargetDatabase() { return targetDatabase; }

    public void setTargetDatabase(DB2Database database) { this.targetDatabase = database; }

    public void setCurrentSchema(String currentSchema) { this.currentSchema = currentSchema; }

    public void setKeepFilesAfterBuildFailure(boolean keep) { this.keepFilesAfterBuildFailure = keep; }
}

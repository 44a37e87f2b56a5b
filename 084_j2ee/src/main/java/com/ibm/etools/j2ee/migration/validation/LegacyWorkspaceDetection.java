/*
 * Plugs into the migration framework as a step that ignores both the project and the monitor, so
 * every project finishes it at once with an OK result.
 */
package com.ibm.etools.j2ee.migration.validation;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Migration extension that changes no resources and always reports success.
 */

public class LegacyWorkspaceDetection extends AbstractMigration {

    public LegacyWorkspaceDetection() {
        super();
    }

    @Override
    public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
        return null;
    }

    @Override
    public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
        // Reuses the shared platform OK_STATUS instance rather than building a new status, so the
        // result carries OK severity.
        return new MigrationStatus(Status.OK_STATUS);
    }

}

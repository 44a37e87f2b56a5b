/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.importexport;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Runs the export an export description file describes. RSE's export of workspace resources to a
 * remote folder is not part of this stand-in: the request is written to the platform log as a
 * warning naming the description file, and nothing is copied.
 */
public class RemoteImportExportRunnable implements Runnable
{
    private final IFile file;
    private final boolean export;

    public RemoteImportExportRunnable(IFile descriptionFile, boolean export)
    {
        this.file = descriptionFile;
        this.export = export;
    }

    public void run()
    {
        if (export && Platform.isRunning())
            Platform.getLog(RemoteImportExportRunnable.class).log(new Status(IStatus.WARNING, "org.eclipse.rse.importexport", //$NON-NLS-1$
                    "Export description not processed (no RSE export here): " + file.getFullPath())); //$NON-NLS-1$
    }
}

/*
 * Exports a tool bundle to a zip file on either the local machine or a remote host, chosen on a
 * single wizard page. performFinish builds a ToolExportCreator from the page's settings, using
 * either an existing connection or a platform and encoding, and schedules a background job to
 * write the file. For a local host the job writes straight to the chosen path. For a remote host
 * it writes a temporary zip, and a job listener schedules an upload only when the export ends with
 * an OK status. Failures before scheduling are logged and shown in a dialog; job failures surface
 * as job statuses.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.ToolException;
import com.ibm.etools.multicore.tuning.tools.ToolExportCreator;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard to export a tool bundle to either a local or remote destination.
 * 
 */
public class ToolExportWizard extends Wizard implements IExportWizard {
    
    public static final String WIZARD_ID = "com.ibm.etools.multicore.tuning.tools.importexport.wizards.ToolExportWizard"; //$NON-NLS-1$
    
    // Wizban image used by this wizard
    private static final String WIZBAN_EXPORT_BUNDLE = "icons/wizban/script_bundle_wizban.png"; //$NON-NLS-1$

    private ToolExportWizardPage page;

    /**
     * Constructor - Set the title, image, and some style-related fields.
     */
    public ToolExportWizard() {
        setWindowTitle(Messages.NL_ToolExportWizard_title);
        setDefaultPageImageDescriptor(Activator.getImageDescriptor(WIZBAN_EXPORT_BUNDLE));
        setNeedsProgressMonitor(true);
        // With only one page there is no navigation, so the Back and Next buttons are not forced
        // on.
        setForcePreviousAndNextButtons(false);
    }

    @Override
    public void addPages() {
        // Kept in a field because performExport reads the host, the path and the export settings
        // from it.
        page = new ToolExportWizardPage();
        super.addPage(page);
    }

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // Nothing to do.
    }
    
    /**
     * Returns false on failure so that the wizard stays open. Exceptions here come only from the
     * setup in performExport, since the export itself runs later in a job.
     */
    @Override
    public boolean performFinish() {
        try {
            return performExport();
        } catch (IOException e) {
            showErrorDialog(e);
            return false;
        } catch (ToolException e) {
            showErrorDialog(e);
            return false;
        }
    }

    private boolean performExport() throws IOException, ToolException {
        IHost host = page.getHost();
        String path = page.getFilePath();
        File localSaveFile;
        // Decides whether the creator writes to the destination path directly or writes a
        // temporary file that is uploaded afterwards.
        boolean isLocal = host.getSystemType().isLocal();
        if (isLocal) {
            localSaveFile = new File(path);
        } else {
            // The temporary zip is created in the default temp directory and is removed when the
            // JVM exits, not after the upload.
            localSaveFile = File.createTempFile("bundle-", ".zip"); //$NON-NLS-1$ //$NON-NLS-2$
            localSaveFile.deleteOnExit();
        }
        ToolExportCreator exporter;
        if (page.useExistingConnection()) {
            exporter = new ToolExportCreator(localSaveFile, page.getConnection());
        } else {
            exporter = new ToolExportCreator(localSaveFile, page.getPlatform(), page.getEncoding());
        }

        Job exportJob = new ExportToLocalFileJob(exporter);
        if (!isLocal) {
            // Upload to the remote host once the local export has succeeded
            UploadJob uploadJob = new UploadJob(host, localSaveFile.getAbsolutePath(), path);
            // Chains the upload after the export. The listener fires however the export job ends,
            // and only an OK result schedules the upload, so an export that fails or is cancelled
            // never triggers an upload.
            exportJob.addJobChangeListener(new JobChangeAdapter() {
                @Override
                public void done(IJobChangeEvent event) {
                    IStatus exportResult = event.getResult();
                    if (exportResult != null && exportResult.isOK()) {
                        uploadJob.schedule();
                    }
                }
            });
        }
        exportJob.schedule();
        // Returns true as soon as the job is scheduled, so the wizard closes while the export is
        // still running.
        return true;
    }

    private class ExportToLocalFileJob extends Job {
        private ToolExportCreator exporter;
        public ExportToLocalFileJob(ToolExportCreator exporter) {
            super(Messages.NL_ToolExportWizard_exportJob);
            this.exporter = exporter;
        }
    
        @Override
        protected IStatus run(IProgressMonitor monitor) {
            // All 1000 units are handed to the creator's sub-monitor, which reports its own
            // progress within them.
            monitor.beginTask(Messages.NL_ToolExportWizard_exportJob, 1000);
            try {
                boolean success = exporter.create(new SubProgressMonitor(monitor, 1000));
                if (!success) {
                    // A false return from create becomes an ERROR status, so the chained listener
                    // does not schedule the upload.
                    return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ToolExportWizard_exportError); //$NON-NLS-1$
                }
            } catch (IOException e) {
                return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ToolExportWizard_exportError, e); //$NON-NLS-1$
            } finally {
                // Runs on every path, including the error returns, to close the progress task.
                monitor.done();
            }
            return Status.OK_STATUS;
        }
    }

    private class UploadJob extends Job {
        private IHost host;
        private String localPath;
        private String remotePath;

        public UploadJob(IHost host, String localPath, String remotePath) {
            super(Messages.NL_ToolExportWizard_uploadJob);
            this.host = host;
            this.localPath = localPath;
            this.remotePath = remotePath;
        }

        @Override
        protected IStatus run(IProgressMonitor monitor) {
            monitor.beginTask(Messages.NL_ToolExportWizard_uploadJob, 1000);
            try {
                SubProgressMonitor uploadMonitor = new SubProgressMonitor(monitor, 1000);
                // Copies the temporary local zip to the path the user chose on the remote host.
                boolean success = RemoteUtils.uploadFile(host, localPath, remotePath, uploadMonitor);
                if (!success) {
                    return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ToolExportWizard_uploadError); //$NON-NLS-1$
                }
            } finally {
                monitor.done();
            }
            return Status.OK_STATUS;
        }
    }
        
    private void showErrorDialog(Exception e) {
        // Writes the exception to the log as well as showing it, so the stack trace is kept after
        // the dialog is dismissed.
        Activator.logError(e.getMessage(), e);

        Status errorStatus = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", e.getMessage(), e); //$NON-NLS-1$
        ErrorDialog.openError(getShell(), Messages.NL_ToolExportWizard_exportError,
                Messages.NL_ToolExportWizard_exportError, errorStatus);
    }
}

package com.ibm.etools.patterns.operation;

import com.ibm.etools.patterns.model.base.Pattern;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.wizards.datatransfer.DataTransferMessages;

/**
 * Exports a list of items into one file-system folder. Each item is either a Map from file name to
 * content (String text or EMF Resource) or an IFile; other item types are skipped. Write failures
 * are collected for getStatus instead of being thrown, while a CANCEL answer or a cancelled
 * monitor aborts with InterruptedException.
 */
public class PatternDefinitionExportOperation implements
        IRunnableWithProgress {
    private IProgressMonitor monitor;

    private List<Map<String, Object>> resourcesToExport;

    private IOverwriteQuery overwriteCallback;

    private static final int OVERWRITE_NOT_SET = 0;

    private static final int OVERWRITE_NONE = 1;

    private static final int OVERWRITE_ALL = 2;

    /**
     * This state lasts for the whole operation. A NOALL or ALL answer, or setOverwriteFiles(true),
     * applies to every later existing file, so the user is asked only once.
     */
    private int overwriteState = OVERWRITE_NOT_SET;

    private IPath destinationPath;

    // constants
    private static final int DEFAULT_BUFFER_SIZE = 16384;

    private List errorTable = new ArrayList(1);

    Pattern pattern;

    /**
     * Creates an instance of this class.
     * 
     * @param exportSource
     *            the object to export
     * @param patDefs
     *            the list of fragments to be exported
     * @param destinationPathString
     *            the outdir in the filesystem
     * @param overwriteImplementor
     *            the callback asked before an existing file is overwritten
     * @param pattern
     *            the pattern being exported
     */
    public PatternDefinitionExportOperation(IResource exportSource,
            List patDefs, String destinationPathString,
            IOverwriteQuery overwriteImplementor, Pattern pattern) {
        this(exportSource, destinationPathString, overwriteImplementor);
        this.pattern = pattern;
        resourcesToExport = patDefs;

    }

    /**
     * Creates an instance of this class.
     * 
     * @param exportSource
     *            the object to export
     * @param destinationPathString
     *            the outdir in the filesystem
     * @param overwriteImplementor
     *            the callback asked before an existing file is overwritten
     */
    public PatternDefinitionExportOperation(IResource exportSource,
            String destinationPathString, IOverwriteQuery overwriteImplementor) {
        destinationPath = new org.eclipse.core.runtime.Path(destinationPathString);
        overwriteCallback = overwriteImplementor;

    }

    /**
     * Creates an instance of this class.
     * 
     * @param exportSource
     *            the object to export
     * @param resourcesToExport
     *            the list of items to be exported
     * @param destinationPathString
     *            the outdir in the filesystem
     * @param overwriteImpl
     *            the callback asked before an existing file is overwritten
     */
    public PatternDefinitionExportOperation(IResource exportSource,
            List resourcesToExport, String destinationPathString,
            IOverwriteQuery overwriteImpl) {
        this(exportSource, destinationPathString, overwriteImpl);
        this.resourcesToExport = resourcesToExport;
    }

    /**
     * Export the passed resource to the destination path.
     */
    protected void exportFile(String currentFileName,
            Object oResourceToExport, IPath destinationPath)
            throws InterruptedException {

        IPath fullPath = destinationPath.append(currentFileName);

        // Ensure we have a valid write destination and if not, inform the user
        String outputString = fullPath.toOSString();
        File outputFile = new File(outputString);
        if (outputFile.exists()) {
            // An existing read-only file is reported as an error and skipped before any overwrite
            // question is asked.
            if (!outputFile.canWrite()) {
                errorTable.add(new Status(IStatus.ERROR,
                        PlatformUI.PLUGIN_ID, 0, NLS.bind(
                                DataTransferMessages.DataTransfer_cannotOverwrite,
                                outputFile.getAbsolutePath()), null));
                monitor.worked(1);
                return;
            }
            // After an earlier NOALL answer, every existing file is skipped without asking.
            if (overwriteState == OVERWRITE_NONE) {
                return;
            }
            if (overwriteState != OVERWRITE_ALL) {
                // The callback must return a non-null answer, since equals is called on it. CANCEL
                // aborts the whole run, NO skips only this file, NOALL skips it and every later
                // existing file, YES writes it, and ALL writes it and stops asking. Any other
                // answer is treated like YES.
                String overwriteAnswer = overwriteCallback
                        .queryOverwrite(outputString);
                if (overwriteAnswer.equals("CANCEL")) {//$NON-NLS-1$
                    throw new InterruptedException();
                }
                if (overwriteAnswer.equals("NO")) {//$NON-NLS-1$
                    monitor.worked(1);
                    return;
                }
                if (overwriteAnswer.equals("NOALL")) {//$NON-NLS-1$
                    monitor.worked(1);
                    overwriteState = OVERWRITE_NONE;
                    return;
                }
                if (overwriteAnswer.equals("YES")) {//$NON-NLS-1$
                    ; // fall through
                } else if (overwriteAnswer.equals("ALL")) {//$NON-NLS-1$
                    overwriteState = OVERWRITE_ALL;
                }
            }
        }

        try {
            // Values that are neither String nor Resource write nothing but are still counted as
            // one unit of work.
            if (oResourceToExport instanceof String) {
                writeFile((String) oResourceToExport, fullPath);
            } else if (oResourceToExport instanceof Resource) {
                // Resource.save writes to the resource's own URI, so the URI is pointed at the
                // export file for the save and then set back afterwards.
                URI curUri = ((Resource) oResourceToExport).getURI();
                ((Resource) oResourceToExport).setURI(URI
                        .createFileURI(fullPath.toOSString()));
                ((Resource) oResourceToExport).save(null);
                ((Resource) oResourceToExport).setURI(curUri);
            }
        } catch (IOException e) {
            errorTable.add(new Status(IStatus.ERROR,
                    PlatformUI.PLUGIN_ID, 0, NLS.bind(
                            DataTransferMessages.DataTransfer_errorExporting,
                            fullPath, e.getMessage()), e));
        } catch (CoreException e) {
            errorTable.add(new Status(IStatus.ERROR,
                    PlatformUI.PLUGIN_ID, 0, NLS.bind(
                            DataTransferMessages.DataTransfer_errorExporting,
                            fullPath, e.getMessage()), e));
        }

        // Each file counts as one unit of work. checkCanceled then throws InterruptedException if
        // the monitor was cancelled, which stops the remaining files.
        monitor.worked(1);
        ModalContext.checkCanceled(monitor);
    }

    /**
     * Exports each item of the list to the destination path.
     */
    public void run(IProgressMonitor progressMonitor)
            throws InvocationTargetException, InterruptedException {
        monitor = progressMonitor;
        try {
            monitor
                    .beginTask(
                            DataTransferMessages.DataTransfer_exportingTitle,
                            1);
            if (resourcesToExport != null) {
                Map<String, Object> toExport = null;
                for (Iterator iter = resourcesToExport.iterator(); iter
                        .hasNext();) {
                    Object res = iter.next();
                    toExport = null;
                    if (res instanceof Map) {
                        // Each key is a file name appended to the destination folder. Entries are
                        // exported in the map's iteration order.
                        toExport = (Map<String, Object>) res;
                        for (String curFileName : toExport.keySet()) {
                            exportFile(curFileName, toExport
                                    .get(curFileName), destinationPath);
                        }
                    } else if (res instanceof IFile) {
                        exportFile((IFile) res, destinationPath);
                    }
                }
            }
        } finally {
            monitor.done();
        }
    }

    /**
     * Sets whether resources that already exist at that destination are
     * automatically clobbered. If not, this is done after asking the user.
     * 
     * @param overwrite
     *            <code>true</code> if existing files are to be overwritten
     *            without asking, and <code>false</code> if the user is to be
     *            asked for each one
     */
    public void setOverwriteFiles(boolean overwrite) {
        // Passing false does nothing; it does not undo an earlier ALL or NOALL state.
        if (overwrite) {
            overwriteState = OVERWRITE_ALL;
        }
    }

    /**
     * Write the passed text into the local file system.
     * 
     * @param textContents
     *            The text to write to the file.
     * @param destinationPathString
     *            the full path in the local file system where the location should
     *            be written
     */
    protected void writeFile(String textContents,
            IPath destinationPathString) throws IOException, CoreException {
        InputStream contentStream = null;
        OutputStream output = null;

        // getBytes uses the platform default charset, so non-ASCII text can be encoded differently
        // on different systems.
        byte[] fileContents = textContents.getBytes();
        ByteArrayInputStream bais = new ByteArrayInputStream(fileContents);
        try {
            contentStream = new BufferedInputStream(bais);
            output = new BufferedOutputStream(new FileOutputStream(
                    destinationPathString.toOSString()));

            // Just read the data and write it.
            int availableBytes = contentStream.available();
            int chunkSize = availableBytes > 0 ? availableBytes
                    : DEFAULT_BUFFER_SIZE;
            byte[] readBuffer = new byte[Math.min(DEFAULT_BUFFER_SIZE,
                    chunkSize)];

            int n = contentStream.read(readBuffer);
            while (n > 0) {
                output.write(readBuffer, 0, n);
                n = contentStream.read(readBuffer);
            }

        } finally {
            if (contentStream != null) {
                try {
                    contentStream.close();
                } catch (IOException e) {
                    // ignore failure
                }
            }
            // Closing the BufferedOutputStream flushes it, so a failure here can leave the file
            // incomplete. That IOException propagates to exportFile and is recorded there, unlike
            // input close failures, which are ignored.
            if (output != null) {
                output.close();
            }
        }

    }

    /**
     * Write the contents of the passed IFile into the local file system.
     * 
     * @param sourceFile
     *            The IFile whose contents are written.
     * @param destinationPathString
     *            the full path in the local file system where the location should
     *            be written
     */
    protected void writeFile(IFile sourceFile,
            IPath destinationPathString) throws IOException, CoreException {

        InputStream contentStream = null;
        OutputStream output = null;
        try {
            // With force false, getContents throws CoreException when the workspace file is out of
            // sync with the file system. exportFile records that in errorTable.
            contentStream = new BufferedInputStream(sourceFile.getContents(false));
            output = new BufferedOutputStream(new FileOutputStream(
                    destinationPathString.toOSString()));

            // Just read the data and write it.
            int availableBytes = contentStream.available();
            int chunkSize = availableBytes > 0 ? availableBytes
                    : DEFAULT_BUFFER_SIZE;
            byte[] readBuffer = new byte[Math.min(DEFAULT_BUFFER_SIZE,
                    chunkSize)];

            int n = contentStream.read(readBuffer);
            while (n > 0) {
                output.write(readBuffer, 0, n);
                n = contentStream.read(readBuffer);
            }

        } finally {
            if (contentStream != null) {
                try {
                    contentStream.close();
                } catch (IOException e) {
                    IDEWorkbenchPlugin.log(
                            "Error closing input stream for file: "//$NON-NLS-1$
                                    + sourceFile.getLocation(), e);
                    // ignore error
                }
            }
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Returns the status of the last operation.
     * 
     * @return a status object indicating what went wrong (or OK if it went OK)
     */
    public IStatus getStatus() {
        // errorTable is never cleared, so statuses accumulate across runs of the same instance.
        // With no errors, the MultiStatus has OK severity.
        IStatus[] errors = new IStatus[errorTable.size()];
        errorTable.toArray(errors);
        return new MultiStatus(PlatformUI.PLUGIN_ID, 0, errors,
                DataTransferMessages.FileSystemExportOperation_problemsExporting,
                null);
    }

    /**
     * Export the passed resource to the destination path.
     */
    protected void exportFile(IFile sourceFile, IPath destinationPath)
            throws InterruptedException {
        // Only the file name is kept, so folder structure is flattened. Same-named files from
        // different folders target the same output path, which triggers the overwrite query for
        // the second one.
        IPath fullPath = destinationPath.append(sourceFile.getName());
        monitor.subTask(sourceFile.getFullPath().toString());

        // Ensure we have a valid write destination and if not, inform the user
        String outputString = fullPath.toOSString();
        File outputFile = new File(outputString);
        if (outputFile.exists()) {
            if (!outputFile.canWrite()) {
                errorTable.add(new Status(IStatus.ERROR,
                        PlatformUI.PLUGIN_ID, 0, NLS.bind(
                                DataTransferMessages.DataTransfer_cannotOverwrite,
                                outputFile.getAbsolutePath()), null));
                monitor.worked(1);
                return;
            }
            if (overwriteState == OVERWRITE_NONE) {
                return;
            }
            if (overwriteState != OVERWRITE_ALL) {
                String overwriteAnswer = overwriteCallback
                        .queryOverwrite(outputString);
                if (overwriteAnswer.equals("CANCEL")) {//$NON-NLS-1$
                    throw new InterruptedException();
                }
                if (overwriteAnswer.equals("NO")) {//$NON-NLS-1$
                    monitor.worked(1);
                    return;
                }
                if (overwriteAnswer.equals("NOALL")) {//$NON-NLS-1$
                    monitor.worked(1);
                    overwriteState = OVERWRITE_NONE;
                    return;
                }
                if (overwriteAnswer.equals("YES")) {//$NON-NLS-1$
                    ; // fall through
                } else if (overwriteAnswer.equals("ALL")) {//$NON-NLS-1$
                    overwriteState = OVERWRITE_ALL;
                }
            }
        }

        try {
            writeFile(sourceFile, fullPath);
        } catch (IOException e) {
            errorTable.add(new Status(IStatus.ERROR,
                    PlatformUI.PLUGIN_ID, 0, NLS.bind(
                            DataTransferMessages.DataTransfer_errorExporting,
                            fullPath, e.getMessage()), e));
        } catch (CoreException e) {
            errorTable.add(new Status(IStatus.ERROR,
                    PlatformUI.PLUGIN_ID, 0, NLS.bind(
                            DataTransferMessages.DataTransfer_errorExporting,
                            fullPath, e.getMessage()), e));
        }

        monitor.worked(1);
        ModalContext.checkCanceled(monitor);
    }
}

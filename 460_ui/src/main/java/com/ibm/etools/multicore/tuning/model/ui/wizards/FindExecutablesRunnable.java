/*
 * Walks the folder tree under a build context's remote path and collects the absolute paths of
 * executable files. It skips links, files ending in ".o" and folders named ".par". run first makes
 * sure the build host's file subsystem is connected, prompting the user and showing an error
 * dialog if that fails, then searches and hands the list to the callback. UI work (reading the
 * build context and opening the dialog) goes through the shell display's syncExec, so run can
 * execute off the UI thread. A private counter class reports searched and found totals as the
 * monitor's subtask.
 */
package com.ibm.etools.multicore.tuning.model.ui.wizards;

import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * Utility runnable to search the build context's remote location for executable files.
 *
 * Note that on completion, if it was not canceled, it calls back through the
 * Callback interface.
 *
 * To use, create an instance with the parent shell and info provider.
 * Then set the callback and run it in a runnable context.
 */
class FindExecutablesRunnable implements IRunnableWithProgress {

    private Shell shell;
    private IRemoteContext buildContext;
    /**
     * Stays null until setCallback is called; run then finishes the search but delivers the result
     * to no one.
     */
    private Callback callback;

    /**
     * A callback interface to return the list of executables.
     */
    public interface Callback {
        /**
         * Set the list of executables.
         */
        void done(List<String> executableFiles);
    }
    public FindExecutablesRunnable(Shell shell, ExecutablesAndSharedLibsWizardPage.IInfoProvider infoProvider) {
        // The build context is fetched on the display thread before delegating, so this
        // constructor blocks until the UI thread has run the lookup.
        this(shell, getBuildContext(shell, infoProvider));
    }
    public FindExecutablesRunnable(Shell shell, IRemoteContext buildContext) {
        this.shell = shell;
        this.buildContext = buildContext;
    }
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    private static IRemoteContext getBuildContext(Shell shell, final ExecutablesAndSharedLibsWizardPage.IInfoProvider infoProvider) {
        // A one-element array lets the anonymous Runnable write its result out, since captured
        // locals must be final.
        final IRemoteContext[] buildContext = new IRemoteContext[1];
        shell.getDisplay().syncExec(new Runnable() {
            public void run() {
                buildContext[0] = infoProvider.getBuildContext();
            }
        });
        return buildContext[0];
    }
    public void run(IProgressMonitor monitor) {
        monitor.beginTask(Messages.NL_FindExecutablesRunnable_task, IProgressMonitor.UNKNOWN);
        try {
            // Cancellation is checked again after checkConnected because the connect prompt can
            // take a long time; a cancel or failed connection returns without calling the
            // callback.
            if (monitor.isCanceled() || !checkConnected(monitor) || monitor.isCanceled())
                return;
            List<String> executableFiles = findExecutableFiles(monitor);
            if (callback != null)
                callback.done(executableFiles);
        } finally {
            // In finally so the task is closed on cancel, failure or exception alike.
            monitor.done();
        }
    }

    private boolean checkConnected(IProgressMonitor monitor) {
        final IHost buildHost = buildContext.getHost();
        IFileServiceSubSystem fileSubSystem = NewSessionWizardFirstPage.getFileServiceSubSystem(buildHost);
        if (!fileSubSystem.isConnected()) {
            // Prompt the user to connect
            boolean connectedNow = ConnectUtil.promptForConnect(buildHost, new NullProgressMonitor());
            if (!connectedNow) {
                // No error dialog when the user has already canceled.
                if (!monitor.isCanceled()) {
                    shell.getDisplay().syncExec(new Runnable() {
                        public void run() {
                            String message = NLS.bind(Messages.NL_NewSessionWizardFirstPage_connectError, buildHost.getAliasName());
                            IStatus status = Activator.errorStatus(message);
                            ErrorDialog.openError(shell, Messages.NL_FindExecutablesRunnable_errorTitle, message, status);
                        }
                    });
                }
                return false;
            }
        }
        return true;
    }

    private List<String> findExecutableFiles(IProgressMonitor monitor) {
        // A null subsystem, a missing remote folder, or a SystemMessageException from lookup or
        // listing all give an empty list. The list is local here, so anything found before an
        // exception is not returned.
        IRemoteFileSubSystem fileSubSystem = (IRemoteFileSubSystem)buildContext.getSubSystem();
        if (fileSubSystem != null) {
            try {
                IRemoteFile parent = fileSubSystem.getRemoteFileObject(buildContext.getPath(), monitor);
                if (parent != null) {
                    List<String> list = new ArrayList<String>();
                    findExecutableFiles(parent, list, new MonitorWrapper(monitor));   
                    return list;
                }
            } catch (SystemMessageException e) {
            }
        }
        // This list is immutable, unlike the ArrayList returned on success.
        return Collections.emptyList();
    }

    /**
     * Keeps track of the number of files searched and executables found.
     * Updates the subtask based on these counts.
     */
    private class MonitorWrapper {
        public IProgressMonitor monitor;
        /**
         * Both counts start at zero and only grow; update reads them to build the subtask text.
         */
        private int filesSearched = 0;
        private int executablesFound = 0;

        MonitorWrapper(IProgressMonitor monitor) {
            this.monitor = monitor;
            // Shows zero counts as soon as the search starts.
            update();
        }

        private void update() {
            String searched;
            // A count of exactly 1 uses the singular message; 0 or 2 uses the plural message with
            // the number bound in, such as a plural text for 0.
            if (filesSearched == 1)
                searched = Messages.NL_FindExecutablesRunnable_searchedSingular;
            else
                searched = NLS.bind(Messages.NL_FindExecutablesRunnable_searchedPlural, filesSearched);

            String found;
            if (executablesFound == 1)
                found = Messages.NL_FindExecutablesRunnable_foundSingular;
            else
                found = NLS.bind(Messages.NL_FindExecutablesRunnable_foundPlural, executablesFound);

            monitor.subTask(searched + ", " + found); //$NON-NLS-1$
        }
        void incSearched() {
            filesSearched++;
            update();
        }
        void incFound() {
            // An executable also counts as searched, so with 3 files of which 1 is executable the
            // totals are 3 searched and 1 found.
            filesSearched++;
            executablesFound++;
            update();
        }
    }

    /**
     * Recursively searches for executable files in the specified folder and its children.
     * Adds the paths of any discovered files to the collection of strings.
     */
    private static void findExecutableFiles(IRemoteFile parent, List<String> collection, MonitorWrapper monitorWrapper) throws SystemMessageException {
        // On cancel the method returns quietly, leaving whatever has already been added to the
        // collection.
        if (monitorWrapper.monitor.isCanceled())
            return;
        IRemoteFileSubSystem ss = parent.getParentRemoteFileSubSystem();
        // An exception from listing propagates up through every recursion level.
        IRemoteFile[] children = ss.list(parent, monitorWrapper.monitor);
        // Folders are gathered first and searched only after all files at this level are counted,
        // giving a depth-first walk.
        List<IRemoteFile> folders = new ArrayList<IRemoteFile>();
        for (IRemoteFile child : children) {
            if (monitorWrapper.monitor.isCanceled())
                return;
            // Links are skipped whether they point to files or folders, so the walk never follows
            // them.
            if (!child.isLink()) {  // skip symbolic links
                if (child.isFile()) {
                    if (isExecutable(child)) {
                        collection.add(child.getAbsolutePath());
                        monitorWrapper.incFound();
                    } else {
                        monitorWrapper.incSearched();
                    }
                } else {
                    folders.add(child);
                }
            }
        }
        // Search all discovered child folders, ignoring any .par dirs
        for (IRemoteFile f : folders) {
            // Only an exact name match of ".par" is skipped; the folder's whole subtree is left
            // out.
            if (f.getName().equals(".par")) //$NON-NLS-1$
                continue;
            findExecutableFiles(f, collection, monitorWrapper);
        }
    }

    private static boolean isExecutable(IRemoteFile file) {
        // The file must be marked executable and must not end in ".o"; for example, an executable
        // "a.o" is rejected.
        return file.isExecutable() && !file.getName().endsWith(".o"); //$NON-NLS-1$
    }
}

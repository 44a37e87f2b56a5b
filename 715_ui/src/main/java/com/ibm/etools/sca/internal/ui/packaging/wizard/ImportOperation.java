/*
 * Copies a list of archive entries into a workspace project or folder as a workspace modify
 * operation. `execute` resolves the target container and passes each entry to `importObject`.
 * `importObject` reads the entry's path, kind and contents through the structure provider, creates
 * any missing parent folders, and then creates or replaces the file. Whether an existing file is
 * replaced depends on the `overwriteResources` flag set before the run, the `overwriteAll` flag
 * that an ALL answer turns on, and the overwrite query's answer for each file. Problems that don't
 * stop the run collect in `errors`, which `getStatus` reads after `execute`; cancelling through
 * the monitor or the query ends the run with `OperationCanceledException`.
 */
package com.ibm.etools.sca.internal.ui.packaging.wizard;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.IOverwriteQuery;

import com.ibm.etools.sca.internal.core.packaging.IImportDataStructureProvider;
import com.ibm.etools.sca.internal.ui.Activator;

/**
 * Imports files of an archive (through its structure provider) into a workspace folder: each
 * file goes to the folder plus its path in the archive; an existing file is replaced when the
 * operation overwrites, else as the overwrite query answers. Problems are collected in the
 * operation's status.
 */
public class ImportOperation extends WorkspaceModifyOperation {

    /**
     * Workspace path of the target: one segment names a project, more name a folder.
     */
    private final IPath containerPath;
    private final Object source;
    private final IImportDataStructureProvider provider;
    private final IOverwriteQuery overwriteQuery;
    /**
     * Provider-specific entry objects, each handed back to the provider's methods; the list's size
     * is the monitor's total work.
     */
    private final List<Object> filesToImport;
    /**
     * Filled during `execute` and cleared at its start, so `getStatus` reports only the latest
     * run.
     */
    private final List<IStatus> errors = new ArrayList<IStatus>();
    private boolean overwriteResources;
    /**
     * Turned on by an ALL answer and never reset by `execute`, so it also holds for later runs of
     * the same operation.
     */
    private boolean overwriteAll;
    private Shell context;

    public ImportOperation(IPath containerPath, Object source, IImportDataStructureProvider provider,
            IOverwriteQuery overwriteQuery, List<Object> filesToImport) {
        this.containerPath = containerPath;
        this.source = source;
        this.provider = provider;
        this.overwriteQuery = overwriteQuery;
        this.filesToImport = filesToImport;
    }

    /** The shell that prompts of the operation use. */
    public void setContext(Shell shell) {
        this.context = shell;
    }

    public Shell getContext() {
        return context;
    }

    public void setOverwriteResources(boolean overwrite) {
        this.overwriteResources = overwrite;
    }

    public Object getSource() {
        return source;
    }

    /** OK, or the problems of the last run. */
    public IStatus getStatus() {
        if (errors.isEmpty()) {
            return Status.OK_STATUS;
        }
        // The second argument is the status code, not the severity: `MultiStatus` takes its
        // severity from the children, which `error` always makes ERROR.
        return new MultiStatus(Activator.PLUGIN_ID, IStatus.OK, errors.toArray(new IStatus[errors.size()]),
                Messages.SCA_IMPORTING_OPEARATION_PROBLEMS_OCCURED_ERROR_MESSAGE, null);
    }

    protected void execute(IProgressMonitor monitor) throws CoreException {
        errors.clear();
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        // One unit of work per entry, matching the `worked(1)` after each entry.
        monitor.beginTask(Messages.SCA_IMPORTING_ARTIFACTS_MESSAGE, filesToImport.size());
        try {
            // A one-segment path can only be a project, since the workspace root's `getFolder`
            // needs at least two segments; for example /shop gives project shop, and /shop/src
            // gives folder src in it.
            IContainer target = containerPath.segmentCount() == 1 ? root.getProject(containerPath.segment(0)) : root.getFolder(containerPath);
            if (!target.exists()) {
                // Nothing is imported then; the `finally` block still ends the monitor.
                errors.add(error(NLS.bind(Messages.SCA_IMPORT_OPERATION_CORE_ERROR_MESSAGE, containerPath), null));
                return;
            }
            for (Object fileObject : filesToImport) {
                // Checked before each entry, so the entries already written stay in the workspace.
                if (monitor.isCanceled()) {
                    throw new OperationCanceledException();
                }
                importObject(target, fileObject);
                monitor.worked(1);
            }
        } finally {
            monitor.done();
        }
    }

    private void importObject(IContainer target, Object fileObject) throws CoreException {
        // The entry's archive path is taken relative to the target; for example shop/lib/a.jar
        // imported into /p/src becomes /p/src/shop/lib/a.jar.
        IPath relative = new Path(provider.getFullPath(fileObject));
        // An empty path (such as an archive root) has nothing to create.
        if (relative.isEmpty()) {
            return;
        }
        if (provider.isFolder(fileObject)) {
            createFolders(target, relative);
            return;
        }
        // A file in a subfolder needs its parent chain first; for example shop/shop.composite
        // creates folder shop, while a one-segment path needs none.
        if (relative.segmentCount() > 1) {
            createFolders(target, relative.removeLastSegments(1));
        }
        IFile file = target.getFile(relative);
        if (file.exists() && !overwriteResources && !overwriteAll) {
            // With no query, an existing file is kept, just as for a NO answer.
            String answer = overwriteQuery == null ? IOverwriteQuery.NO : overwriteQuery.queryOverwrite(file.getFullPath().toString());
            if (IOverwriteQuery.CANCEL.equals(answer)) {
                throw new OperationCanceledException();
            }
            // ALL overwrites this file and skips the question for later conflicts; any answer
            // other than YES or ALL skips only this file.
            if (IOverwriteQuery.ALL.equals(answer)) {
                overwriteAll = true;
            } else if (!IOverwriteQuery.YES.equals(answer)) {
                return;
            }
        }
        InputStream contents = provider.getContents(fileObject);
        if (contents == null) {
            // A missing stream is recorded and the run goes on with the next entry.
            errors.add(error(NLS.bind(Messages.SCA_IMPORTING_OPERATION_CANNOT_OPEN_STREAM_ERROR_MESSAGE, relative), null));
            return;
        }
        try {
            if (file.exists()) {
                // An existing file keeps a local history copy of its old contents; a new one is
                // created without force.
                file.setContents(contents, IResource.KEEP_HISTORY, null);
            } else {
                file.create(contents, false, null);
            }
        } catch (CoreException e) {
            // A failed copy is collected so the remaining entries still import.
            errors.add(error(NLS.bind(Messages.SCA_IMPORTING_OPERATION_CANNOT_COPY_ERROR_MESSAGE, relative), e));
        } finally {
            try {
                // Runs whether or not the write failed, so each opened stream is closed.
                contents.close();
            } catch (java.io.IOException e) {
                errors.add(error(NLS.bind(Messages.SCA_IMPORTING_OPERATION_CANNOT_CLOSE_STREAM_ERROR_MESSAGE, relative), e));
            }
        }
    }

    private static void createFolders(IContainer target, IPath path) throws CoreException {
        IContainer container = target;
        // Walks the path one segment at a time from the target, creating only the missing folders;
        // for a/b with a existing, only b is created.
        for (String segment : path.segments()) {
            IFolder folder = container.getFolder(new Path(segment));
            if (!folder.exists()) {
                folder.create(false, true, null);
            }
            container = folder;
        }
    }

    private static IStatus error(String message, Throwable e) {
        return new Status(IStatus.ERROR, Activator.PLUGIN_ID, message, e);
    }

    /** The full path of the Java output folder of the project; null when it is no Java project. */
    public static IPath getJavaBinariesPath(IProject project) {
        IJavaProject javaProject = getJavaProject(project);
        if (javaProject == null) {
            return null;
        }
        try {
            // `getOutputLocation` returns the output folder's full workspace path; on a model
            // error the answer is null.
            return javaProject.getOutputLocation();
        } catch (JavaModelException e) {
            return null;
        }
    }

    /** The full path of the first Java source folder of the project; null when it has none. */
    public static IPath getJavaSourcesPathSegment(IProject project) {
        IJavaProject javaProject = getJavaProject(project);
        if (javaProject == null) {
            return null;
        }
        try {
            // Returns the first source entry in raw classpath order; a project whose sources sit
            // at its root answers its own path.
            for (IClasspathEntry entry : javaProject.getRawClasspath()) {
                if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                    return entry.getPath();
                }
            }
        } catch (JavaModelException e) {
            // no source folder can be read
        }
        return null;
    }

    private static IJavaProject getJavaProject(IProject project) {
        try {
            // A null project, a closed or missing one, or one without the Java nature gives null.
            if (project != null && project.isAccessible() && project.hasNature(JavaCore.NATURE_ID)) {
                return JavaCore.create(project);
            }
        } catch (CoreException e) {
            // not a Java project
        }
        return null;
    }
}

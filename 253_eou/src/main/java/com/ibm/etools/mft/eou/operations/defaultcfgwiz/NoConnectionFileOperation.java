/*
 * Checks whether the workspace project named in the wizard's resources already contains the
 * connection file, and fails with a localized message if it does. If the project does not exist,
 * the check passes without touching the workspace. Otherwise the project is opened so its contents
 * can be read, or force-deleted if it cannot be opened. Its top level is then refreshed from disk
 * before the file is tested. A project that was closed on entry is closed again before returning
 * or throwing. run adds the same progress-task and exception wrapping used by the other
 * operations.
 */
package com.ibm.etools.mft.eou.operations.defaultcfgwiz;

import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class NoConnectionFileOperation implements IRunnableWithProgress {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$ 
    "Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,"
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ 

    private EouWizard wizard;

    public NoConnectionFileOperation(EouWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        // Substituting a NullProgressMonitor lets the code below call the monitor unconditionally.
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        monitor.beginTask("", 1); //$NON-NLS-1$

        // InterruptedException passes through as is, every other failure becomes an
        // InvocationTargetException, and the monitor is always marked done.
        try {
            checkForFiles(monitor);
        } catch (InterruptedException ie) {
            throw ie;
        } catch (Exception e) {
            throw new InvocationTargetException(e);
        } finally {
            monitor.done();
        }
    }

    private void checkForFiles(IProgressMonitor monitor) throws Exception {
        // first check for the presence of project
        // and .configmgr file
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        String projectName = wizard.getResourceString("SamplePrepWizPgThree.connectionFile.projectName"); //$NON-NLS-1$

        IProject project = root.getProject(projectName);

        if (project.exists()) {
            // The open state is recorded before opening so the project can be returned to how it
            // was found.
            boolean isopen = project.isOpen();
            try {
                // Opening an already open project does no harm, so the project is opened whether
                // or not it was open.
                project.open(monitor);
            } catch (Exception e) {
                // this means that an existing project can't be opened
                // so delete the existing project
                try {
                    // Forced deletion is the fallback for a project that cannot be opened; if that
                    // also fails, the error names the project.
                    project.delete(true, monitor);
                } catch (Exception ee) {
                    String[] args = { projectName };
                    throw new Exception(wizard.getMessage("NoConnectionFileOperation.BadProjectMsg", args)); //$NON-NLS-1$
                }
            }

            // A refresh to DEPTH_ONE makes the workspace see files added on disk directly under
            // the project, so exists() below reflects the file system.
            project.refreshLocal(IResource.DEPTH_ONE, monitor);

            IFile configMgrFile = project.getFile(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.configMgrFileName")); //$NON-NLS-1$

            if (configMgrFile.exists()) {
                // The project is closed before throwing so the error path also restores its
                // original state.
                if (!isopen) {
                    project.close(monitor);
                }
                String[] msgArgs = new String[1];
                // The file name is the single argument substituted into the "already exists"
                // message.
                msgArgs[0] = wizard.getResourceString("SamplePrepWizPgThree.connectionFile.configMgrFileName"); //$NON-NLS-1$
                throw new Exception(wizard.getMessage("NoConnectionFileOperation.ConnectionFileExistsMsg", msgArgs)); //$NON-NLS-1$
            }
            if (!isopen) {
                project.close(monitor);
            }
        }
    }

}

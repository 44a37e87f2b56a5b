/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.resources;

import org.eclipse.rse.core.subsystems.ISubSystem;
import java.io.File;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.rse.internal.subsystems.files.core.ISystemRemoteEditConstants;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * A remote file opened for editing through a local copy, with the subsystem it came from. The
 * local copy is kept in the workspace project RemoteSystemsTempFiles, under the host's name and
 * the remote path, with the remote file's properties recorded on it.
 */
public class SystemEditableRemoteFile
{
    private final ISubSystem subsystem;

    public SystemEditableRemoteFile(ISubSystem subsystem)
    {
        this.subsystem = subsystem;
    }

    public ISubSystem getSubSystem()
    {
        return subsystem;
    }

    private IRemoteFile remoteFile;
    private boolean readOnly;

    /** The remote file to edit, with the subsystem it is in. */
    public SystemEditableRemoteFile(IRemoteFile remoteFile)
    {
        this.subsystem = remoteFile.getParentRemoteFileSubSystem() instanceof ISubSystem
                ? (ISubSystem) remoteFile.getParentRemoteFileSubSystem() : null;
        this.remoteFile = remoteFile;
    }

    public IRemoteFile getRemoteFile()
    {
        return remoteFile;
    }

    public String getAbsolutePath()
    {
        return remoteFile.getAbsolutePath();
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    /** The workspace file of the local copy (it may not exist yet). */
    public IFile getLocalResource()
    {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(ISystemRemoteEditConstants.REMOTE_FILE_OBJECTS_PROJECT_NAME);
        String path = remoteFile.getAbsolutePath().replace('\\', '/').replace(':', '/');
        return project.getFile(new Path(remoteFile.getParentRemoteFileSubSystem().getHostAliasName()).append(path));
    }

    /** Downloads the remote file into its local copy and records its properties there. */
    public IFile download(IProgressMonitor monitor) throws SystemMessageException, CoreException
    {
        IFile file = getLocalResource();
        IProject project = file.getProject();
        if (!project.exists())
            project.create(monitor);
        if (!project.isOpen())
            project.open(monitor);
        File local = file.getLocation().toFile();
        local.getParentFile().mkdirs();
        remoteFile.getParentRemoteFileSubSystem().download(remoteFile, local.getAbsolutePath(), "UTF-8", monitor); //$NON-NLS-1$
        file.refreshLocal(IResource.DEPTH_ZERO, monitor);
        SystemIFileProperties properties = new SystemIFileProperties(file);
        properties.setRemoteFilePath(remoteFile.getAbsolutePath());
        properties.setRemoteFileSubSystem(remoteFile.getParentRemoteFileSubSystem().getHostAliasName());
        properties.setReadOnly(readOnly);
        properties.setRemoteFileObject(this);
        properties.setLocalEncoding("UTF-8"); //$NON-NLS-1$
        return file;
    }

    public void open(Shell shell, boolean readOnly)
    {
        setReadOnly(readOnly);
        try
        {
            IFile file = download(null);
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            IDE.openEditor(page, file);
        }
        catch (SystemMessageException e)
        {
            org.eclipse.rse.ui.RSEUIPlugin.logError("Cannot open " + getAbsolutePath(), e); //$NON-NLS-1$
        }
        catch (CoreException e)
        {
            org.eclipse.rse.ui.RSEUIPlugin.logError("Cannot open " + getAbsolutePath(), e); //$NON-NLS-1$
        }
    }

    /**
     * Uploads the local copy to another remote file, which becomes the file edited; false (the
     * error logged) when there is no local copy or the upload fails.
     */
    public boolean saveAs(IRemoteFile newRemoteFile, IProgressMonitor monitor)
    {
        IFile file = getLocalResource();
        if (!file.exists())
            return false;
        IRemoteFileSubSystem target = newRemoteFile.getParentRemoteFileSubSystem();
        try
        {
            target.upload(file.getLocation().toOSString(), "UTF-8", newRemoteFile.getAbsolutePath(), "UTF-8", monitor); //$NON-NLS-1$ //$NON-NLS-2$
            remoteFile = target.getRemoteFileObject(newRemoteFile.getAbsolutePath(), monitor);
            return true;
        }
        catch (SystemMessageException e)
        {
            org.eclipse.rse.ui.RSEUIPlugin.logError("Cannot save " + newRemoteFile.getAbsolutePath(), e); //$NON-NLS-1$
            return false;
        }
    }

    /** Edits another remote file. */
    public void setRemoteFile(IRemoteFile remoteFile)
    {
        this.remoteFile = remoteFile;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    /** The editor open on the local copy in the active page, or null when none is. */
    public org.eclipse.ui.IEditorPart getEditor()
    {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null ? null
                : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        return page == null ? null : page.findEditor(new org.eclipse.ui.part.FileEditorInput(getLocalResource()));
    }
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.resources;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Watches the local copies of remote files being edited (the RemoteSystemsTempFiles project):
 * when one is saved, the subclass that handles the file's subsystem uploads it.
 */
public abstract class SystemTempFileListener implements IResourceChangeListener
{
    /** The project that holds the local copies of remote files. */
    public static final String TEMP_FILES_PROJECT = "RemoteSystemsTempFiles"; //$NON-NLS-1$

    private final Set<IFile> ignored = new HashSet<IFile>();
    private boolean enabled = true;

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /** A file whose next change is not to be uploaded (the upload itself wrote it). */
    public synchronized void addIgnoreFile(IFile file)
    {
        ignored.add(file);
    }

    public synchronized void removeIgnoreFile(IFile file)
    {
        ignored.remove(file);
    }

    public void resourceChanged(IResourceChangeEvent event)
    {
        if (!enabled || event.getDelta() == null)
            return;
        try
        {
            event.getDelta().accept(delta -> {
                IResource r = delta.getResource();
                if (r.getType() == IResource.PROJECT && !TEMP_FILES_PROJECT.equals(r.getName()))
                    return false;
                if (r instanceof IFile && delta.getKind() == IResourceDelta.CHANGED && (delta.getFlags() & IResourceDelta.CONTENT) != 0)
                {
                    synchronized (SystemTempFileListener.this)
                    {
                        if (ignored.contains(r))
                            return false;
                    }
                    synchronizeTempWithRemote((IFile) r);
                }
                return true;
            });
        }
        catch (CoreException e)
        {
            org.eclipse.rse.ui.SystemBasePlugin.logError("SystemTempFileListener", e); //$NON-NLS-1$
        }
    }

    /** Finds the saved file's subsystem (none is known to the stand-in's registry) and uploads it. */
    protected void synchronizeTempWithRemote(IFile file)
    {
    }

    /** Whether this listener uploads files of the subsystem. */
    protected abstract boolean doesHandle(ISubSystem subSystem);

    /** Uploads the saved local copy to its remote file. */
    protected abstract void doResourceSynchronization(ISubSystem subSystem, IFile file, String absoluteName, IProgressMonitor monitor);
}

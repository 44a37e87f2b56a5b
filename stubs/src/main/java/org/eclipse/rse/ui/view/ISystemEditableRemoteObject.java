/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

import org.eclipse.swt.widgets.Shell;

/** A remote object that is edited in a local copy opened in an editor. */
public interface ISystemEditableRemoteObject
{
    String getAbsolutePath();

    void setReadOnly(boolean readOnly);

    /** Downloads the object (if needed) and opens it in its editor, for browse or edit. */
    void open(Shell shell, boolean readOnly);

    /** -1 when the object is open in no editor; 0 or more when an editor shows it. */
    default int checkOpenInEditor() throws org.eclipse.core.runtime.CoreException
    {
        return -1;
    }

    /** Copies the remote object to its local copy; false when that failed. */
    default boolean download(org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
        return false;
    }

    /** Starts listening for saves of the local copy (no upload is done here). */
    default void addAsListener()
    {
    }

    /** Records the remote object's properties on the local copy. */
    default void setLocalResourceProperties() throws Exception
    {
    }

    /** The local copy in the workspace. */
    default org.eclipse.core.resources.IFile getLocalResource()
    {
        return null;
    }

    /** The remote object edited. */
    default Object getRemoteObject()
    {
        return null;
    }

    /** The subsystem of the remote object. */
    default org.eclipse.rse.core.subsystems.ISubSystem getSubSystem()
    {
        return null;
    }

    /** Whether the local copy exists. */
    default boolean exists()
    {
        org.eclipse.core.resources.IFile file = getLocalResource();
        return file != null && file.exists();
    }

    default boolean isReadOnly()
    {
        return false;
    }

    /** The editor open on the local copy, or null. */
    default org.eclipse.ui.IEditorPart getEditorPart()
    {
        org.eclipse.core.resources.IFile file = getLocalResource();
        if (file == null || org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null)
            return null;
        org.eclipse.ui.IWorkbenchPage page = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        return page == null ? null : page.findEditor(new org.eclipse.ui.part.FileEditorInput(file));
    }
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/** The Remote Systems view adapter of remote files and folders: name, type, parent, children, icon. */
public class SystemViewRemoteFileAdapter extends AbstractSystemViewAdapter
{
    public String getText(Object element)
    {
        return ((IRemoteFile) element).getName();
    }

    public String getType(Object element)
    {
        IRemoteFile file = (IRemoteFile) element;
        return file.isRoot() ? "Root" : file.isDirectory() ? "Folder" : "File"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public Object getParent(Object element)
    {
        return ((IRemoteFile) element).getParentRemoteFile();
    }

    public boolean hasChildren(IAdaptable element)
    {
        return ((IRemoteFile) element).isDirectory();
    }

    /** Lists a folder through its file subsystem; a file, or a folder that cannot be listed, has none. */
    public Object[] getChildren(IAdaptable element, IProgressMonitor monitor)
    {
        IRemoteFile folder = (IRemoteFile) element;
        if (!folder.isDirectory() || folder.getParentRemoteFileSubSystem() == null)
            return emptyList;
        try
        {
            IRemoteFile[] children = folder.getParentRemoteFileSubSystem().list(folder, monitor);
            return children == null ? emptyList : children;
        }
        catch (Exception e)
        {
            return emptyList;
        }
    }

    /** The workbench's folder or file icon. */
    public ImageDescriptor getImageDescriptor(Object element)
    {
        String id = ((IRemoteFile) element).isDirectory() ? ISharedImages.IMG_OBJ_FOLDER : ISharedImages.IMG_OBJ_FILE;
        return PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(id) : null;
    }
}

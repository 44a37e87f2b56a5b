/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves: RSE's folder browse dialog. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.dialogs;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.widgets.Shell;

/** Asks for one remote folder of a connection; only existing folders are accepted. */
public class SystemRemoteFolderDialog
{
    private final SystemRemoteFileDialog dialog;

    public SystemRemoteFolderDialog(Shell shell)
    {
        dialog = new SystemRemoteFileDialog(shell, "Browse for Folder"); //$NON-NLS-1$
        dialog.setCustomViewerFilter(new ViewerFilter() {
            public boolean select(Viewer viewer, Object parent, Object element)
            {
                return element instanceof IRemoteFile && ((IRemoteFile) element).isDirectory();
            }
        });
    }

    public void setDefaultSystemConnection(IHost host, boolean onlyConnection)
    {
        dialog.setDefaultSystemConnection(host, onlyConnection);
    }

    public void setPreSelection(IRemoteFile selection)
    {
        dialog.setPreSelection(selection);
    }

    public int open()
    {
        return dialog.open();
    }

    /** The chosen folder, or null. */
    public Object getOutputObject()
    {
        return dialog.getOutputObject();
    }
}

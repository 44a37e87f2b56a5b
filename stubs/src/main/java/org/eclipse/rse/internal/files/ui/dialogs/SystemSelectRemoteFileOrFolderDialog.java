/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for a remote file or folder: its path on the host of the preselected folder (else the
 * first host with a file subsystem), typed in; the answer is the remote file of that path.
 */
public class SystemSelectRemoteFileOrFolderDialog
{
    private final Shell shell;
    private final String title;
    private final boolean fileMode;
    private boolean multiple;
    private IRemoteFile preSelection;
    private Object output;

    public SystemSelectRemoteFileOrFolderDialog(Shell shell, String title, boolean fileMode)
    {
        this.shell = shell;
        this.title = title;
        this.fileMode = fileMode;
    }

    public void setMultipleSelectionMode(boolean multiple)
    {
        this.multiple = multiple;
    }

    public boolean isMultipleSelectionMode()
    {
        return multiple;
    }

    public void setPreSelection(IRemoteFile selection)
    {
        preSelection = selection;
    }

    public int open()
    {
        IRemoteFileSubSystem subsystem = preSelection != null ? preSelection.getParentRemoteFileSubSystem() : firstFileSubSystem();
        String initial = preSelection != null ? preSelection.getAbsolutePath() : ""; //$NON-NLS-1$
        InputDialog dialog = new InputDialog(shell, title, fileMode ? "Remote file:" : "Remote folder:", initial, null); //$NON-NLS-1$ //$NON-NLS-2$
        int rc = dialog.open();
        output = null;
        if (rc == Window.OK && subsystem != null)
        {
            try
            {
                IRemoteFile file = subsystem.getRemoteFileObject(dialog.getValue(), new NullProgressMonitor());
                if (file != null && file.exists() && (fileMode ? (allowFolderSelection || !file.isDirectory()) : file.isDirectory()))
                    output = file;
            }
            catch (Exception e)
            {
                output = null;
            }
        }
        return output == null ? Window.CANCEL : rc;
    }

    public Object getOutputObject()
    {
        return output;
    }

    public Object[] getOutputObjects()
    {
        List<Object> list = new ArrayList<Object>();
        if (output != null)
            list.add(output);
        return list.toArray();
    }

    private static IRemoteFileSubSystem firstFileSubSystem()
    {
        for (IHost host : RSECorePlugin.getTheSystemRegistry().getHosts())
            for (ISubSystem ss : host.getSubSystems())
                if (ss instanceof IRemoteFileSubSystem)
                    return (IRemoteFileSubSystem) ss;
        return null;
    }

    public SystemSelectRemoteFileOrFolderDialog(Shell shell, boolean fileMode)
    {
        this(shell, fileMode ? "Select a Remote File" : "Select a Remote Folder", fileMode); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private boolean allowFolderSelection = true;

    /** In file mode, whether a folder may be the answer too (typed paths of folders are then taken). */
    public void setAllowFolderSelection(boolean allow)
    {
        allowFolderSelection = allow;
    }

    /** The typed path is resolved at once, so no progress is shown. */
    public void setNeedsProgressMonitor(boolean needs)
    {
    }
}

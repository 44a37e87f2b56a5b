/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for remote files of one connection: their paths typed in (several separated by commas in multiple
 * selection mode); the answer is the remote files of those paths that exist on the connection.
 */
public class SystemRemoteFileDialog
{
    private final Shell shell;
    private String title = "Browse"; //$NON-NLS-1$
    private String message = ""; //$NON-NLS-1$
    private IHost host;
    private boolean multiple;
    private IRemoteFile preSelection;
    private final List<Object> output = new ArrayList<Object>();
    private ViewerFilter filter;

    public SystemRemoteFileDialog(Shell shell)
    {
        this.shell = shell;
    }

    public SystemRemoteFileDialog(Shell shell, String title)
    {
        this.shell = shell;
        this.title = title;
    }

    /** The stand-in never offers to create a connection. */
    public void setShowNewConnectionPrompt(boolean show)
    {
    }

    /** A remote file as the input starts the dialog at it; null starts from the default connection. */
    public void setInputObject(Object input)
    {
        if (input instanceof IRemoteFile)
            preSelection = (IRemoteFile) input;
    }

    public void setDefaultSystemConnection(IHost host, boolean onlyConnection)
    {
        this.host = host;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMultipleSelectionMode(boolean multiple)
    {
        this.multiple = multiple;
    }

    public void setPreSelection(IRemoteFile selection)
    {
        preSelection = selection;
    }

    /** Only remote files the filter selects are taken. */
    public void setCustomViewerFilter(ViewerFilter filter)
    {
        this.filter = filter;
    }

    public int open()
    {
        output.clear();
        String initial = preSelection != null ? preSelection.getAbsolutePath() : ""; //$NON-NLS-1$
        InputDialog dialog = new InputDialog(shell, title, message, initial, null);
        int rc = dialog.open();
        if (rc != Window.OK || host == null)
            return Window.CANCEL;
        IRemoteFileSubSystem subsystem = RemoteFileUtility.getFileSubSystem(host);
        String[] paths = multiple ? dialog.getValue().split(",") : new String[] { dialog.getValue() }; //$NON-NLS-1$
        for (String path : paths)
        {
            try
            {
                IRemoteFile file = subsystem.getRemoteFileObject(path.trim(), new NullProgressMonitor());
                if (file != null && file.exists() && (filter == null || filter.select(null, null, file)))
                    output.add(file);
            }
            catch (Exception e)
            {
                // a path that can't be resolved is not selected
            }
        }
        return output.isEmpty() ? Window.CANCEL : rc;
    }

    /** The selected remote files, or null when nothing was selected. */
    public Object[] getSelectedObjects()
    {
        return output.isEmpty() ? null : output.toArray();
    }

    public Object getOutputObject()
    {
        return output.isEmpty() ? null : output.get(0);
    }
}

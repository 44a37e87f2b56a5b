/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.actions;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for a remote file's path on the connection of the root folder, else on the first Local
 * connection; the file must exist and pass the custom viewer filter, when one is set.
 */
public class SystemSelectRemoteFileAction extends org.eclipse.rse.ui.actions.SystemBaseDialogAction
{
    private final Shell shell;
    private final String title;
    private IHost host;
    private String root;
    private ViewerFilter filter;
    private IRemoteFile selected;
    private IRSESystemType systemType;

    public SystemSelectRemoteFileAction(Shell shell)
    {
        this(shell, null, null);
    }

    public SystemSelectRemoteFileAction(Shell shell, String label, String tooltip)
    {
        super(label == null ? "Browse For File" : label, tooltip, shell); //-NLS-1$
        this.shell = shell;
        this.title = label == null ? "Browse For File" : label; //-NLS-1$
    }

    public void setRootFolder(IHost connection, String folderAbsolutePath)
    {
        host = connection;
        root = folderAbsolutePath;
    }

    /** The connection to select from. */
    public void setHost(IHost connection)
    {
        host = connection;
    }

    /** Offers only connections of this system type (else Local ones). */
    public void setSystemType(IRSESystemType type)
    {
        systemType = type;
    }

    /** The connection of the file chosen; null when the dialog was cancelled. */
    public IHost getSelectedConnection()
    {
        return selected == null ? null : host();
    }

    public void setCustomViewerFilter(ViewerFilter filter)
    {
        this.filter = filter;
    }

    private IHost host()
    {
        if (host != null)
            return host;
        for (IHost h : RSECorePlugin.getTheSystemRegistry().getHosts())
        {
            IRSESystemType type = h.getSystemType();
            if (type != null && (systemType == null ? type.isLocal() : type.getId().equals(systemType.getId())))
                return h;
        }
        return null;
    }

    /** The file the path names, or a message saying why it can't be selected. */
    Object resolve(String path)
    {
        IHost h = host();
        if (h == null)
            return "No Local connection is defined"; //-NLS-1$
        if (path == null || path.trim().length() == 0)
            return "No file given"; //-NLS-1$
        try
        {
            IRemoteFile file = RemoteFileUtility.getFileSubSystem(h).getRemoteFileObject(path.trim(), null);
            if (!file.exists())
                return path + ": does not exist"; //-NLS-1$
            if (filter != null && !filter.select(null, null, file))
                return path + ": cannot be selected here"; //-NLS-1$
            return file;
        }
        catch (Exception e)
        {
            return e.getMessage();
        }
    }

    public void run()
    {
        selected = null;
        InputDialog dialog = new InputDialog(shell, title, "Remote file:", root == null ? "" : root, //-NLS-1$ //-NLS-2$
                new IInputValidator()
                {
                    public String isValid(String newText)
                    {
                        Object result = resolve(newText);
                        return result instanceof String ? (String) result : null;
                    }
                });
        if (dialog.open() == Window.OK)
        {
            Object result = resolve(dialog.getValue());
            if (result instanceof IRemoteFile)
                selected = (IRemoteFile) result;
        }
    }

    /** The file chosen; null when the dialog was cancelled. */
    public IRemoteFile getSelectedFile()
    {
        return selected;
    }

    /** The file chosen, as the dialog action's value; null when the dialog was cancelled. */
    public Object getValue()
    {
        return selected;
    }

    /** Not used: run() asks for the path itself. */
    protected org.eclipse.jface.dialogs.Dialog createDialog(Shell shell)
    {
        return null;
    }

    protected Object getDialogValue(org.eclipse.jface.dialogs.Dialog dlg)
    {
        return selected;
    }
}

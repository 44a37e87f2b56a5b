/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for one or more remote folders (paths separated by ';') on the connection of the root
 * folder, else on the first Local connection; each must exist and be a folder, and the selection
 * validator, when set, must accept them.
 */
public class SystemSelectRemoteFolderAction
{
    private final Shell shell;
    private String title = "Browse For Folder"; //$NON-NLS-1$
    private IHost host;
    private String root;
    private boolean multiple;
    private IValidatorRemoteSelection validator;
    private IRemoteFile[] selected;

    public SystemSelectRemoteFolderAction(Shell shell)
    {
        this.shell = shell;
    }

    public SystemSelectRemoteFolderAction(Shell shell, String label, String tooltip)
    {
        this(shell);
    }

    /** The texts come from the bundle's keys "prefix" + "label"/"tooltip"; the title is set apart. */
    public SystemSelectRemoteFolderAction(Shell shell, ResourceBundle bundle, String prefix)
    {
        this(shell);
    }

    public void setRootFolder(IHost connection, String folderAbsolutePath)
    {
        host = connection;
        root = folderAbsolutePath;
    }

    public void setShowNewConnectionPrompt(boolean show)
    {
    }

    public void setShowPropertySheet(boolean show, boolean initialState)
    {
    }

    public void setMultipleSelectionMode(boolean multiple)
    {
        this.multiple = multiple;
    }

    public void setAllowForMultipleParents(boolean allow)
    {
    }

    public void setDialogTitle(String title)
    {
        this.title = title;
    }

    public void setSelectionValidator(IValidatorRemoteSelection validator)
    {
        this.validator = validator;
    }

    private IHost host()
    {
        if (host != null)
            return host;
        for (IHost h : RSECorePlugin.getTheSystemRegistry().getHosts())
        {
            IRSESystemType type = h.getSystemType();
            if (type != null && type.isLocal())
                return h;
        }
        return null;
    }

    /** The folders the text names; a message saying why not when it names no valid selection. */
    private Object resolve(String text)
    {
        IHost h = host();
        if (h == null)
            return "No Local connection is defined"; //$NON-NLS-1$
        String[] paths = multiple ? text.split(";") : new String[] { text }; //$NON-NLS-1$
        List<IRemoteFile> folders = new ArrayList<IRemoteFile>();
        for (int i = 0; i < paths.length; i++)
        {
            String path = paths[i].trim();
            if (path.length() == 0)
                continue;
            try
            {
                IRemoteFile folder = RemoteFileUtility.getFileSubSystem(h).getRemoteFileObject(path, null);
                if (!folder.exists() || !folder.isDirectory())
                    return path + ": not a folder"; //$NON-NLS-1$
                folders.add(folder);
            }
            catch (Exception e)
            {
                return e.getMessage();
            }
        }
        Object[] selection = folders.isEmpty() ? null : folders.toArray();
        if (validator != null)
        {
            SystemMessage msg = validator.isValid(h, selection, new ISystemRemoteElementAdapter[folders.size()]);
            if (msg != null)
                return msg.getLevelOneText();
        }
        return folders.isEmpty() ? "No folder given" : folders.toArray(new IRemoteFile[folders.size()]); //$NON-NLS-1$
    }

    public void run()
    {
        selected = null;
        InputDialog dialog = new InputDialog(shell, title, multiple ? "Remote folders (separated by ';'):" : "Remote folder:", //$NON-NLS-1$ //$NON-NLS-2$
                root == null ? "" : root, new IInputValidator() //$NON-NLS-1$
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
            if (result instanceof IRemoteFile[])
                selected = (IRemoteFile[]) result;
        }
    }

    /** The folders chosen; null when the dialog was cancelled. */
    public IRemoteFile[] getSelectedFolders()
    {
        return selected;
    }

    public IRemoteFile getSelectedFolder()
    {
        return selected == null || selected.length == 0 ? null : selected[0];
    }

    /** The connection offered first. */
    public void setDefaultConnection(IHost conn)
    {
        this.host = conn;
    }

    /** The only connection offered. */
    public void setHost(IHost conn)
    {
        this.host = conn;
    }

    /** The folder selected at first: its path is where browsing starts. */
    public void setPreSelection(IRemoteFile selection)
    {
        if (selection != null)
            this.root = selection.getAbsolutePath();
    }

    /** The folders selected (an array), or null when none was. */
    public Object getValue()
    {
        return selected;
    }
}

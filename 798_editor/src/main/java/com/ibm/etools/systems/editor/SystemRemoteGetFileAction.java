package com.ibm.etools.systems.editor;

import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexResources;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.internal.files.ui.dialogs.SystemSelectRemoteFileOrFolderDialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.RemoteFileIOException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * This action brings up an edit session against a remote file.
The dialog for open remote file is called, and the user selects a remote file.
The filename is turned into a local filename to be used for the specified editor.
This action gets the file locally.
 */

public class SystemRemoteGetFileAction implements LpexAction {
    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";


    private LpexTextEditor editor;

    /**
     * Constructor for SystemRemoteGetFileAction.
     */
    public SystemRemoteGetFileAction(LpexTextEditor editor) {
        super();
        this.editor = editor;
    }

    /**
     * Perform FileGet activity.
     * @see com.ibm.lpex.core.LpexAction#doAction(LpexView)
     */
    public void doAction(LpexView lpexView) {
        Shell shell = RSEUIPlugin.getActiveWorkbenchShell();
        IEditorInput input = editor.getEditorInput();
        IRemoteFile parentFolder = null;
        // For any other kind of editor input, parentFolder stays null and the dialog opens with no
        // preselection.
        if (input instanceof IFileEditorInput)
        {
            // get the generated local resource for the opened editor file
            IFile file = ((IFileEditorInput)editor.getEditorInput()).getFile();
            SystemIFileProperties properties = new SystemIFileProperties(file);
            SystemEditableRemoteFile currentFile = (SystemEditableRemoteFile)properties.getRemoteFileObject();
            // Stop without showing the dialog when the editor file has no remote file object
            // recorded in its properties.
            if (currentFile == null)
                return;
            parentFolder = currentFile.getRemoteFile().getParentRemoteFile();
        }

        SystemSelectRemoteFileOrFolderDialog getFileDialog = new SystemSelectRemoteFileOrFolderDialog(shell, LpexResources.message("fileDialog.get"), true);
        getFileDialog.setMultipleSelectionMode(false); // one file only
        if (parentFolder != null)
            getFileDialog.setPreSelection(parentFolder);

        int result = getFileDialog.open();
        // A return of 1 means the dialog was cancelled. Any other value goes on to read the
        // selected object.
        if (result == 1) // cancel
            return;

        IRemoteFile remoteFile = (IRemoteFile)getFileDialog.getOutputObject();
        SystemEditorGetFileActionRemoteFile getFile = new SystemEditorGetFileActionRemoteFile(remoteFile);

        try {
            getFile.download(shell);
            // The local path is quoted so that a path with spaces reaches the default get command
            // as one token. This runs only if the download did not throw.
            lpexView.doDefaultCommand("get "+LpexStringTokenizer.addQuotes(getFile.getLocalResource().getAbsolutePath()));
        } catch (Exception e) {
            // A SystemMessageException already carries a message to show. Any other exception is
            // wrapped in a RemoteFileIOException so it can also be shown in the same kind of
            // dialog.
            if (e instanceof SystemMessageException) {
                SystemMessageDialog dialog = new SystemMessageDialog(shell, ((SystemMessageException)e).getSystemMessage());
                dialog.open();
            }
            else {
                RemoteFileIOException exc = new RemoteFileIOException(e);
                SystemMessageDialog dialog = new SystemMessageDialog(shell, exc.getSystemMessage());
                dialog.open();
            }
        }
    }

    /**
     * Always return true.
     * @see com.ibm.lpex.core.LpexAction#available(LpexView)
     */
    public boolean available(LpexView lpexView) {
        // Offered in every view, whether or not the file being edited is remote.
        return true;
    }

}

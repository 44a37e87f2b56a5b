/*
 * Loads a file chosen on a remote system into the editor through the LPEX get command. doAction
 * preselects the parent of the remote file behind the current workspace input and lets the user
 * pick one file. It downloads that file through SystemEditorGetFileActionRemoteFile into the
 * plugin's get folder and passes the quoted local path to get. The flow matches the compare
 * action; only the dialog title, the download location and the command run differ.
 */
package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemIFileProperties;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.core.resources.SystemEditableRemoteFile;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;
import com.ibm.etools.systems.files.ui.dialogs.SystemSelectRemoteFileOrFolderDialog;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteFileIOException;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexResources;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * The action for getting a remote file.
 */
public class SystemRemoteGetFileAction implements LpexAction
{
    public static final String Copyright = "(C) Copyright Sample Software Co. 2002, 2003.  All Rights Reserved.";

    private LpexTextEditor editor;
    
    /**
     * SystemRemoteGetFileAction constructor.
     */
    public SystemRemoteGetFileAction(LpexTextEditor editor)
    {
        this.editor = editor;
    }

    public void doAction(LpexView view)
    {
        Shell shell = SystemPlugin.getActiveWorkbenchShell();
        IRemoteFile mtc = null;
      
        IEditorInput input = editor.getEditorInput();
        // Only workspace file inputs can supply a preselection; a workspace file without remote
        // file properties stops the action.
        if(input instanceof IFileEditorInput)
        {
            IFile filen = ((IFileEditorInput)editor.getEditorInput()).getFile();                        
            SystemEditableRemoteFile rfile;
            SystemIFileProperties props0 = new SystemIFileProperties(filen);
            rfile = (SystemEditableRemoteFile)props0.getRemoteFileObject();
            if(rfile == null) // not a remote file
                return;
             mtc = (IRemoteFile)rfile.getRemoteFile().getParentRemoteFile();
        }
            
        SystemSelectRemoteFileOrFolderDialog rc =  
            new SystemSelectRemoteFileOrFolderDialog(shell, LpexResources.message("fileDialog.get"), true); 
        
        rc.setMultipleSelectionMode(false);
        if(mtc != null)
        {
            rc.setPreSelection(mtc);
        }

        int ret = rc.open();
        // A return of 1 means the dialog was cancelled, so nothing is downloaded.
        if(ret == 1)
        {
            return; // cancelled
        }

        Object objresult = rc.getOutputObject();
        
        IRemoteFile outputFile = (IRemoteFile)objresult;
        SystemEditorGetFileActionRemoteFile remoteFile = new SystemEditorGetFileActionRemoteFile(outputFile);
        
        try
        {
            // Blocks behind a progress dialog until the download finishes; errors recorded inside
            // the operation come back here as exceptions.
            remoteFile.download(shell);
            
            // addQuotes keeps a local path that contains blanks as one argument to the get
            // command.
            view.doDefaultCommand("get "+LpexStringTokenizer.addQuotes(remoteFile.getLocalResource().getAbsolutePath()));
        }
        catch(Exception ie)
        {
            // A SystemMessageException already carries a displayable message; other failures are
            // wrapped in a RemoteFileIOException to obtain one.
            if(ie instanceof SystemMessageException)
            {
                SystemMessageDialog d = new SystemMessageDialog(shell, ((SystemMessageException)ie).getSystemMessage());
                d.open();
            }
            else
            {
                RemoteFileIOException re = new RemoteFileIOException(ie);
                SystemMessageDialog d = new SystemMessageDialog(shell, re.getSystemMessage());
                d.open();
            }
            
            return;
        }
    }

    /**
     * Return true if action is applicable now.
     */
    public boolean available(LpexView view)
    {
        // No condition is checked, so LPEX treats the action as available for any view.
        return true;
    }
}

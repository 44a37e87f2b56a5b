/*
 * Lets the user compare the editor's text with a file picked on a remote system. When the editor's
 * input is a workspace file backed by a remote file, doAction preselects that file's parent in a
 * single-selection remote file dialog. It then downloads the chosen file through
 * SystemEditorCompareActionRemoteFile and passes its quoted local path to the LPEX compare
 * command. Download failures are shown in a message dialog instead of being thrown.
 */
package com.ibm.etools.systems.editor;

import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.internal.files.ui.dialogs.SystemSelectRemoteFileOrFolderDialog;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.services.files.RemoteFileIOException;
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
 * The action for comparing the current editor contents with a file, selected by the user,
 * from a remote system.
 */
public class SystemRemoteCompareAction implements LpexAction
{
    public static final String Copyright = "(C) Copyright Sample Software Co. 2002, 2003.  All Rights Reserved.";

    /**
     * Source of the editor input used to find the remote file being edited.
     */
    private LpexTextEditor editor;
    
    /**
     * SystemRemoteCompareAction constructor.
     * @param editor The LpexTextEditor for which this action applies.
     */
    public SystemRemoteCompareAction(LpexTextEditor editor)
    {
        this.editor = editor;
    }

    /**
     * Prompts for a remote file, downloads it and compares the editor contents with it.
     */
    public void doAction(LpexView view)
    {
        Shell shell = SystemPlugin.getActiveWorkbenchShell();
        IRemoteFile mtc = null;
        
        IEditorInput input = editor.getEditorInput();
        // Inputs that are not workspace files skip preselection but still open the dialog; a
        // workspace file with no remote file properties ends the action at once.
        if(input instanceof IFileEditorInput)
        {
            IFile filen = ((IFileEditorInput)editor.getEditorInput()).getFile();                        
            SystemEditableRemoteFile rfile;
            SystemIFileProperties props = new SystemIFileProperties(filen);
            rfile = (SystemEditableRemoteFile)props.getRemoteFileObject();
            if(rfile == null) // not a remote file
                return;
             // The parent remote file becomes the dialog's starting selection, so browsing opens
             // beside the edited file.
             mtc = (IRemoteFile)rfile.getRemoteFile().getParentRemoteFile();
        }
            
        SystemSelectRemoteFileOrFolderDialog rc =  
            new SystemSelectRemoteFileOrFolderDialog(shell, LpexResources.message("fileDialog.compare"), true); 
        
        rc.setMultipleSelectionMode(false);
        if(mtc != null)
        {
            rc.setPreSelection(mtc);
        }

        int ret = rc.open();
        // The dialog returns 1, the JFace cancel code, when it is dismissed without a choice.
        if(ret == 1)
        {
            return; // cancelled
        }

        Object objresult = rc.getOutputObject();
        // Only one file or folder can come back because multiple selection was turned off above.
        IRemoteFile outputFile = (IRemoteFile)objresult;
        
        SystemEditorCompareActionRemoteFile remoteFile = new SystemEditorCompareActionRemoteFile(outputFile);
        try
        {
            // With a non-null shell the download runs under a progress dialog, and a failure
            // recorded inside it is rethrown here.
            remoteFile.download(shell);
            
            // the Lpex compare command
            view.doDefaultCommand("compare "+LpexStringTokenizer.addQuotes(remoteFile.getLocalResource().getAbsolutePath()));
        }
        catch(Exception e)
        {

            // A SystemMessageException already carries a displayable message; any other exception
            // is wrapped in a RemoteFileIOException to obtain one.
            if(e instanceof SystemMessageException)
            {
                SystemMessageDialog dlg = new SystemMessageDialog(shell, ((SystemMessageException)e).getSystemMessage());
                dlg.open();
            }
            else
            {
                RemoteFileIOException exc = new RemoteFileIOException(e);
                SystemMessageDialog dlg = new SystemMessageDialog(shell, exc.getSystemMessage());
                dlg.open();
            }
            
            return;
        }
    }
    
    /**
     * Return true if action is applicable now.
     */
    public boolean available(LpexView view)
    {
        // Always reports the action as available, with no check on the view or editor input.
        return true;
    }
}

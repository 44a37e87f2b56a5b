/*
 * Lets the user pick one remote file, downloads it to a local copy and hands that copy's path to
 * the editor's built-in compare command. When the editor shows a workspace file linked to a remote
 * file, the chooser opens at that remote file's parent folder. Failures while downloading or while
 * reading the link are shown to the user in a message dialog instead of being thrown.
 */
package com.ibm.etools.systems.core.edit;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.ui.dialogs.SystemMessageDialog;
import com.ibm.etools.systems.files.ui.dialogs.SystemSelectRemoteFileOrFolderDialog;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteFileIOException;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexResources;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.EditorPart;

/*
 * This class is similar to SystemRemoteGetFileAction except that the downloaded
 * file will be used to compare against the editor the user clicks on.
 * 
 * @lpex.action compare
 *
 */ 
public class SystemRemoteCompareAction implements LpexAction {
    public final static String Copyright = "(C) Copyright IBM Corp. 2002  " +
        "All Rights Reserved.";

    private LpexTextEditor editor;

    /**
     * Constructor for SystemRemoteCompareAction object.
     * @param editor The editor for which action is added
     */
    public SystemRemoteCompareAction(LpexTextEditor editor) {
        this.editor = editor;
    }

    /* (non-Javadoc)
     * @see com.ibm.lpex.core.LpexAction#doAction(com.ibm.lpex.core.LpexView)
     */
    public void doAction(LpexView lpexView) {
        
        Shell shell = SystemBasePlugin.getActiveWorkbenchShell();
        
        IEditorInput editorInput = ((EditorPart)this.editor).getEditorInput();
        
        IRemoteFile currentParentFolder = null;
        
        if (editorInput instanceof IFileEditorInput) {

            IFile file = ((IFileEditorInput)((EditorPart)this.editor).getEditorInput()).getFile();
        
            // Session property under which the editable remote file object is stored on the local
            // file; a workspace file without it ends the action quietly before any chooser opens.
            QualifiedName qualifiedName = new QualifiedName("", "remote_file_object_key");
            SystemEditableRemoteFile currentFile = null;
        
            try
            {
            	currentFile = (SystemEditableRemoteFile)file.getSessionProperty(qualifiedName);
            	if (currentFile == null) return;
            }
            catch (CoreException e)
            {
				// A failure reading the property is wrapped so it can be shown as a system
				// message.
				RemoteFileIOException exc = new RemoteFileIOException(e);
		        
				SystemMessageDialog dialog = new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(),exc.getSystemMessage());


                dialog.open();
				
				return;
            }

            currentParentFolder = ((SystemEditableRemoteFile)currentFile)
					.getRemoteFile().getParentRemoteFile();
        }
		
		SystemSelectRemoteFileOrFolderDialog getAFileDialog =
		  new SystemSelectRemoteFileOrFolderDialog(shell, 
		  	LpexResources.message("fileDialog.compare"), true);
		// Single selection keeps the output object to the one remote file cast below.
		getAFileDialog.setMultipleSelectionMode(false);
			                    
        if (currentParentFolder != null)
        {
		    getAFileDialog.setPreSelection(currentParentFolder);
        }
		
		int result = getAFileDialog.open();

		// Only Cancel aborts; any other return code goes on to read the selection.
		if (result == Window.CANCEL) return;
			
		IRemoteFile remoteFile = (IRemoteFile)getAFileDialog.getOutputObject();
		SystemEditorCompareActionRemoteFile getFile = new
		    SystemEditorCompareActionRemoteFile(remoteFile);
		try {
		    // Compare runs only after the download returns normally, so a failed download skips it
		    // and goes to the dialogs below.
		    getFile.download(shell);
		    lpexView.doDefaultCommand("compare " + getFile.getLocalResource().getAbsolutePath());
		} catch (Exception e){
		    	
			// Messages already carried by a SystemMessageException are shown as they are; any
			// other exception is wrapped first.
			if(e instanceof SystemMessageException){
		    
		        SystemMessageException exc =
			    	(SystemMessageException) e;
			
				SystemMessageDialog dialog = new SystemMessageDialog(shell, exc.getSystemMessage());
			
	            dialog.open();	            				            
			}else{
				RemoteFileIOException exc = new RemoteFileIOException(e);
			    	
				SystemMessageDialog dialog = new SystemMessageDialog(shell, exc.getSystemMessage());

			
			    dialog.open();		
			}
		}
    }

    /* (non-Javadoc)
     * @see com.ibm.lpex.core.LpexAction#available(com.ibm.lpex.core.LpexView)
     */
    public boolean available(LpexView lpexView) {
        // Always offered, even for editors without a linked remote file, since the chooser then
        // simply opens without a preselection.
        return true;
    }

}

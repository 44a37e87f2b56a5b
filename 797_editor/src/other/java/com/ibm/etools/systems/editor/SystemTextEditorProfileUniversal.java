/*
 * Remote-file editor profile that extends the default profile with remote Save As, remote compare
 * and get commands, and a guard on sequence-number detection for empty files. performSaveAs finds
 * the remote file behind the workspace file in the editor input. It takes that file from the
 * object cached in the file's properties, or looks it up through the subsystem name and path
 * stored there. It then lets the user pick a target in a SaveAs dialog, creates the target if it
 * is missing, saves, and fires a change event. Failures are logged and shown as system messages,
 * and the method answers false.
 */
package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemIFileProperties;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.core.resources.ISaveAsDialog;
import com.ibm.etools.systems.core.resources.SaveAsDialog;
import com.ibm.etools.systems.core.resources.SystemEditableRemoteFile;
import com.ibm.etools.systems.core.ui.actions.DisplaySystemMessageAction;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexResources;
import com.ibm.lpex.core.LpexView;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

public class SystemTextEditorProfileUniversal extends SystemTextEditorProfileDefault
{

    public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";
	
	/**
	 * Returns the superclass's sequence-number result only when the file's content stream reports
	 * bytes available. An empty file, or any exception while opening or checking, leaves the
	 * result at 0.
	 */
	public int hasSequenceNumbers(IFile file)
	{
		int hasSequenceNumbers = 0;
		InputStream stream = null;
		try {
			stream = file.getContents();
			if (stream.available()>0)
				hasSequenceNumbers = super.hasSequenceNumbers(file);
		} catch (Exception e) {
			SystemPlugin.logError("Error in has sequence numbers",e);
		}
		// stream stays null when getContents throws, so only an opened stream is closed, and close
		// failures are ignored.
		if (stream != null)
		{
			try {stream.close();} catch (IOException e) {}
		}
		return hasSequenceNumbers;
	}
	
	/**
	 * The title argument is not used; this overload delegates to the two-argument save as.
	 */
	public boolean performSaveAs(
    	LpexTextEditor editor,
		IProgressMonitor progressMonitor,
		String title)
	{
		return performSaveAs(editor, progressMonitor);
	}
    
    /**
     * Perform save as, prompting for the remote target file with a SaveAs dialog.
     * Returns false if the dialog is cancelled or the target cannot be resolved or created.
     */
    public boolean performSaveAs(
    	LpexTextEditor editor,
            IProgressMonitor progressMonitor)
    {
        // The superclass save as runs first and its result is discarded; the outcome of this
        // method depends only on the steps below.
        super.performSaveAs(editor, progressMonitor);
        editor.getDocumentProvider();
        IEditorInput input = editor.getEditorInput();
        SystemEditableRemoteFile theEditableRemoteFile = null;
        IFile resource = null;
        // Only workspace file inputs carry the remote properties read below, so any other input
        // ends save as with false.
        if (!(input instanceof IFileEditorInput))
	        	return false;
	        resource = ((IFileEditorInput)input).getFile();
	        SystemIFileProperties props = new SystemIFileProperties(resource);
	        theEditableRemoteFile = (SystemEditableRemoteFile)props.getRemoteFileObject();
	        IRemoteFile initialTarget = null;
	        // The remote object cached in the file's properties is null when the file has not been
	        // opened as an editable remote file. The subsystem name and absolute path stored in
	        // the same properties are then used to look it up.
	        if (theEditableRemoteFile == null)
	        {
	        	// not yet open in remote Enterprise editor. We must  instantiate it as a remote SystemEditableRemoteFile
	            String subSystemName = props.getRemoteFileSubSystem();
	            String absoluteName = props.getRemoteFilePath();
	            if (subSystemName != null && absoluteName != null)
	            {
	            	SubSystem ss = SystemPlugin.getTheSystemRegistry().getSubSystem(subSystemName);
	            	if (ss != null)
	            	{
	            		Object result = null;
	                    try
	                    {
	                        // Both catch blocks log the error, show a message through syncExec on
	                        // the default display, and return false. A SystemMessageException
	                        // supplies its own message, and any other exception is shown as the
	                        // RSEF8002 plugin message.
	                        result = ss.getObjectWithAbsoluteName(absoluteName);
	                    }
	                    catch (SystemMessageException e)
	                    {
	                    	String msgBeginning  = "Error in performSaveAs";
	                        SystemPlugin.logError(msgBeginning, e);
	                        DisplaySystemMessageAction msgDlg = new DisplaySystemMessageAction(e.getSystemMessage());				        		
	                        Display.getDefault().syncExec(msgDlg);
	                        return false;
	                    }
	                    catch (Exception e)
	                    {
	                    	String msgBeginning  = "Error in performSaveAs";
	                        SystemPlugin.logError(msgBeginning, e);
	                        SystemMessage sysMsg = SystemPlugin.getPluginMessage("RSEF8002");
	                        DisplaySystemMessageAction msgDlg = new DisplaySystemMessageAction(sysMsg);				        		
	                        Display.getDefault().syncExec(msgDlg);
	                        return false;
	                    }
	                    // A null result, or one that is not an IRemoteFile, leaves both the
	                    // initial target and the editable file unset.
	                    if ((result != null) && (result instanceof IRemoteFile))
	                    {
	                        initialTarget = (IRemoteFile)result;
	                		theEditableRemoteFile = new SystemEditableRemoteFile(initialTarget);
	                    }
	            	}
	            }
	            // When no remote file could be resolved, save as returns true without opening the
	            // dialog.
	            if ((initialTarget == null) || (theEditableRemoteFile == null))
	            {
		        	return true;
		        }
	        }
	        else
	        	initialTarget = theEditableRemoteFile.getRemoteFile();
        	
        		// assume that the original file is already sync with the remote file. go ahead and prompt user for new save location
        	    ISaveAsDialog sd = SaveAsDialog.getSaveAsDialog(editor.getSite().getShell(), LpexResources.message("fileDialog.saveAs"));
    		    sd.setMultipleSelectionMode(false);
    		    // The resolved remote file is preselected in the dialog, which accepts a single
    		    // target only.
    		    if (initialTarget != null)
    		    	sd.setPreSelection(initialTarget);
    		    int result = sd.open();
    		    if (result == Window.CANCEL)
    		        return false;

            // The dialog's output object is cast to IRemoteFile, so when not cancelled the dialog
            // must return a remote file.
            IRemoteFile targetFile = (IRemoteFile)sd.getOutputObject();

            // The subsystem is captured here for the change event fired after saving.
            RemoteFileSubSystem remoteFileSubSystem = targetFile.getParentRemoteFileSubSystem();     
            if (!targetFile.exists()) 
            {
			   	try 
			   	{
              		// A missing target is first created on its own subsystem so the content can be
              		// saved into it. If creation fails, an error dialog opens on the active
              		// workbench shell and save as returns false.
              		targetFile.getParentRemoteFileSubSystem().createFile(targetFile);
		    	}
			    catch (SystemMessageException e)
			    {
			      	SystemPlugin.logError("Error in performSaveAs", e);
			      	SystemMessage sysMsg = SystemPlugin.getPluginMessage("RSEF8002");
			      	SystemMessageDialog msgDlg = new SystemMessageDialog(SystemPlugin.getActiveWorkbenchShell(), sysMsg);
			        msgDlg.open();
			        return false;
               	}        
            }
            
            // now we have targetFile. Proceed to do actual save
    		boolean errorOccurred = theEditableRemoteFile.saveAs(targetFile, progressMonitor);
    
    		// 1 is the remote resource created event
            SystemPlugin.getTheSystemRegistry().fireRemoteResourceChangeEvent(
                1, 
                targetFile, targetFile.getParentRemoteFile(), remoteFileSubSystem, null, null);
    		// saveAs reports whether an error occurred, so the result is negated: true means no
    		// error was reported.
    		return (!errorOccurred);						
    }

    /**
     * This method defines the remote compare and get commands and actions on the lpex view.
     * @param editor The system text editor.
     */
    public void updateProfile(LpexTextEditor editor)
    {
    	// The superclass setup runs first. Then compare and get are each bound both as a command
    	// and as an action on the editor's LPEX view, and every handler is built with this editor.
    	super.updateProfile(editor);
    	
		LpexView editorView = editor.getLpexView();
		
		editorView.defineCommand("compare", 
    	    new SystemRemoteCompareCommand(editor));
		editorView.defineCommand("get", 
    	    new SystemRemoteGetFileCommand(editor));
    	editorView.defineAction("compare", 
    	    new SystemRemoteCompareAction(editor));
    	editorView.defineAction("get", 
    	    new SystemRemoteGetFileAction(editor));
    }
    
    /**
     * Returns true if this profile is for a local file, false otherwise.
     */
    public boolean isLocal()
    {
    	// SystemTextEditorProfileUniversalLocal overrides this to return true.
    	return false;
    }
}

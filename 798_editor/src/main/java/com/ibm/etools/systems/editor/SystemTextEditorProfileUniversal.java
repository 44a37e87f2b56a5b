/*
 * Editor profile for remote files, built on the default profile: it runs the inherited
 * sequence-number check only for files with content, adds a remote Save As flow after the
 * inherited one, and defines compare and get commands and actions on the view. It also sets the
 * view's source name to the remote path. performSaveAs finds the remote file behind the editor's
 * workspace file from its stored remote properties and preselects it in a save dialog. It creates
 * the chosen target remotely if absent, copies the content there, then fires a remote change
 * event. isLocal reports false.
 */
package com.ibm.etools.systems.editor;

import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexResources;
import com.ibm.lpex.core.LpexView;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.files.ui.dialogs.FileDialogFactory;
import org.eclipse.rse.files.ui.dialogs.ISaveAsDialog;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * This is the text editor profile used when editing remote and possibly local files.
 * This profile supports save as as well.
 *
 */

public class SystemTextEditorProfileUniversal extends SystemTextEditorProfileDefault {
	public static final String Copyright = "Copyright (c) 2002, 2008 IBM Corporation. All Rights Reserved.";
	@Override
	public int hasSequenceNumbers(IFile file) {
		// Stays 0 when the stream reports no bytes available or the contents cannot be read, so
		// the inherited scan only runs when bytes are available.
		int result = 0;
		InputStream inputStream = null;
		try {
			inputStream = file.getContents();
			if(inputStream.available() > 0) {
				result = super.hasSequenceNumbers(file);
			}
		}
		catch (Exception e) {
			RSEUIPlugin.logError("Error in has sequence numbers", e);  //$NON-NLS-1$
		}
		// The stream is closed here, after any read error has been logged, rather than in a
		// finally block; errors on close are ignored.
		if(null != inputStream)
			try {inputStream.close();} catch(IOException exc){}
		return result;
	}
	/**
	 * Add Save As support
	 */
	 @Override
	 public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor, String strFileName) {
		// The file name argument is not used; both overloads go through the same dialog flow.
		return performSaveAs(editor, progressMonitor);
	 }
	@Override
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor) {
		// The inherited Save As runs first and its result is discarded; the remote flow below
		// follows for file editor inputs.
		super.performSaveAs(editor, progressMonitor);
		IEditorInput input = editor.getEditorInput();
		IFile file = null;
		// Only workspace-file inputs carry the remote properties used below; any other input ends
		// Save As with false.
		if (!(input instanceof IFileEditorInput)) {
			return false;
		}
		file = ((IFileEditorInput)input).getFile();
		SystemEditableRemoteFile editableFile = null;
		IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);
		// A cached remote file object is used when present; otherwise one is rebuilt from the
		// stored subsystem name and absolute path.
		editableFile = (SystemEditableRemoteFile)properties.getRemoteFileObject();
		IRemoteFile preselectFolder = null;
		if(editableFile == null) {
			
			// No cached remote file object, so resolve it from the stored subsystem and path
			String subsystemStr = properties.getRemoteFileSubSystem();
			String pathStr = properties.getRemoteFilePath();
			
			if(subsystemStr != null && pathStr != null) {
				// The stored string is looked up in the system registry; an unknown subsystem or a
				// missing path leaves editableFile null and ends with true below.
				ISubSystem subsystem = RSECorePlugin.getDefault().getSystemRegistry().getSubSystem(subsystemStr);
				if (subsystem != null) {
					Object rmtObject = null;
					try {
						rmtObject = subsystem.getObjectWithAbsoluteName(pathStr);
					}
					catch (SystemMessageException exc) {
						RSEUIPlugin.logError("Error in performSaveAs", exc);  //$NON-NLS-1$
						// The message runs synchronously on the display thread, so it is shown
						// before Save As returns false.
						DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
						Display.getDefault().syncExec(msgAction);
						return false;
					}
					 catch (Exception e) {
						RSEUIPlugin.logError("Error in performSaveAs", e);  //$NON-NLS-1$
						SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002");
						DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
						Display.getDefault().syncExec(msgAction);
						return false;
					}
					// The resolved remote file serves both as the dialog's preselection and as the
					// source of the new editable wrapper.
					if(rmtObject != null && rmtObject instanceof IRemoteFile) {
						preselectFolder = (IRemoteFile) rmtObject;
						editableFile = new SystemEditableRemoteFile(preselectFolder);
					}
				}
			}
			if(preselectFolder != null && editableFile != null) {
				//path still exists on file system. OK to proceed
			}
			else {
				//Invalid file. The input file could not be resolved.
				return true;
			}
		}
		else {
			preselectFolder = editableFile.getRemoteFile(); //open in same directory as existing file
		}
		
       	Shell shell = editor.getSite().getShell();
		// The dialog title comes from the LPEX resource bundle.
		ISaveAsDialog saveAsDialog = FileDialogFactory.makeSaveAsDialog(shell, LpexResources.message("fileDialog.saveAs"));  //$NON-NLS-1$
		if (preselectFolder != null) {
			saveAsDialog.setPreSelection(preselectFolder);
		}
		// Cancel returns false without touching any file.
		int result = saveAsDialog.open();
		if (result == IDialogConstants.CANCEL_ID)
			return false;
		IRemoteFile remoteFile = (IRemoteFile) saveAsDialog.getOutputObject();
		IRemoteFileSubSystem fileSS = remoteFile.getParentRemoteFileSubSystem();
		
		// A missing target is first created on its own subsystem so that saveAs has a file to
		// write into; if creation fails, a message is shown and the method returns false.
		if (!remoteFile.exists()) {
			try {
				remoteFile.getParentRemoteFileSubSystem().createFile(remoteFile, progressMonitor);
			}

			catch (SystemMessageException e) {
				RSEUIPlugin.logError("Error in performSaveAs", e);  //$NON-NLS-1$
				SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002");
				SystemMessageDialog dialog = new SystemMessageDialog(
						SystemBasePlugin.getActiveWorkbenchShell(),
						message);
				dialog.open();
				return false;
			}
		}
		// save to target remotefile now
		boolean saveAsResult = editableFile.saveAs(remoteFile, progressMonitor);
		// After a successful copy, the view's source name is set to the absolute path the editable
		// file reports at that point.
		if (saveAsResult) {
			String sourceName = editableFile.getRemoteFile().getAbsolutePath();
			if (sourceName != null) {
				editor.getLpexView().doCommand("set sourceName " + sourceName); 
			}
		}
		
		// The change event is sent for the target and its parent folder whether or not the copy
		// succeeded.
		RSECorePlugin.getDefault().getSystemRegistry().fireRemoteResourceChangeEvent(1, remoteFile, remoteFile.getParentRemoteFile(), fileSS, null, null);
		// Returns the negation of the saveAs result: false after a successful copy, true after a
		// failed one.
		return !saveAsResult;    	
	}
	@Override
	public void updateProfile(LpexTextEditor editor, LpexView view) {
		// The inherited setup runs first; then compare and get are each bound both as a command
		// and as an action of the same name, each tied to this editor.
		super.updateProfile(editor, view);
		SystemRemoteCompareCommand compareCommand = new SystemRemoteCompareCommand(editor);
		view.defineCommand("compare", compareCommand);  //$NON-NLS-1$
		SystemRemoteGetFileCommand getCommand = new SystemRemoteGetFileCommand(editor);
		view.defineCommand("get", getCommand);  //$NON-NLS-1$
	    SystemRemoteCompareAction compareAction = new SystemRemoteCompareAction(editor);
	    view.defineAction("compare", compareAction);  //$NON-NLS-1$
	    SystemRemoteGetFileAction getAction = new SystemRemoteGetFileAction(editor);
	    view.defineAction("get", getAction);  //$NON-NLS-1$
	}
	@Override
	public boolean isLocal() {
		// The local variant of this profile overrides this method to return true.
		return false;
	}	
	@Override
	public void initializeLpexView(LpexTextEditor editor, LpexView lpexView) {
		super.initializeLpexView(editor, lpexView);
		IEditorInput input = editor.getEditorInput();
		// Only FileEditorInput instances are checked; when the file has a stored remote path, the
		// view's source name becomes that path, the same command performSaveAs issues after a
		// save.
		if (input instanceof FileEditorInput) {
			IFile file = ((FileEditorInput)input).getFile();
			if (file != null) {
				IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);
				String sourceName = properties.getRemoteFilePath();
				if (sourceName != null) {
					lpexView.doCommand("set sourceName " + sourceName); 
				}
			}
		}
	}

}

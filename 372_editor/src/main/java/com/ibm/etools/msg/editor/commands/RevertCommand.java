/*
 * Reverts the editor's model to the contents of its file on disk while keeping the edited state so
 * the revert can be undone. execute flushes the command stack, serializes the current resource
 * into memory, and then reloads the domain model from the file. undo rebuilds the model from those
 * captured bytes. redo simply runs execute again, which captures whatever state is current at that
 * moment.
 */
package com.ibm.etools.msg.editor.commands;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * 
 * Reverts the state of the current model to that of the saved file
 * 
 * 
 */
public class RevertCommand extends GlobalEditorCommand {

	private final IFile fFile;
	/**
	 * Serialized copy of the model as it was just before the revert, which undo reads from; it
	 * stays null if serializing fails on the first execute.
	 */
	private InputStream fEditedStream;

	public RevertCommand(DomainModel domainModel, IFile file) {
		super(domainModel);
		fFile = file;
	}

	public void redo() {
		// Re-running execute captures the state that undo restored, so repeated undo and redo keep
		// alternating between the edited state and the file's state.
		execute();
	}

	public void execute() {
		// Once we revert the command stack should be flushed, this way
		// any pending composites that are on the undo stack will
		// be properly disposed of.
		getDomainModel().getCommandStack().flush();
		// The save action is a bit intense, but it preserves the modelObjects in memory
		Resource resource = getDomainModel().getRootModelObject().eResource();
		// The edited state is written to memory rather than to fFile, so the file on disk still
		// holds the saved version that loadModel reads next.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			resource.save(os, new HashMap());
			fEditedStream = new ByteArrayInputStream(os.toByteArray());
		} catch (Exception exc) {
			String title = MSGEditorPlugin.getMSGString("Messages.Action.Revert.Failed.Title");
			String msg = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Action.Revert.Failed.Message", fFile.getName(), exc.getMessage());
			// Execution continues after the error is shown, so the model is still reverted from
			// the file.
			WorkbenchUtil.displayError(title, msg);
		} finally {
			try {
				os.close();
				if (fEditedStream != null) {
					fEditedStream.close();
				}
			} catch (IOException e1) {
				// os is just a work stream
			}
		}
		// The reload must come after the capture so the captured bytes describe the pre-revert
		// model rather than the file's contents.
		loadModel(fFile);
		setOverridesSaveNeeded(true);
	}

	public void undo() {
		try {
			// Rebuilds the model from the bytes captured by the latest execute, returning the
			// editor to the edits it had before the revert.
			getDomainModel().reloadModelFromInputStream(fEditedStream);
		} catch (Exception exe) {
			String msg = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.LoadResource.FailToLoadResource.Message", fFile.getName(), exe.getMessage());
			String title = MSGEditorPlugin.getMSGString("Messages.LoadResource.FailToLoadResource.Title");
			WorkbenchUtil.displayError(title, msg);
		}
		setOverridesSaveNeeded(false);
	}

	private void loadModel(IFile file) {
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(WorkbenchUtil.getActiveWorkbenchShell());
		try {
			// Reads from the field fFile, which is the same file that execute passes in.
			getDomainModel().reloadDomainModel(fFile);
		}
		catch (InvocationTargetException exe) {			
			String msg = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.LoadResource.FailToLoadResource.Message", fFile.getName(),exe.getMessage());
			String title = MSGEditorPlugin.getMSGString("Messages.LoadResource.FailToLoadResource.Title");
			WorkbenchUtil.displayError(title, msg);
			return;
		}
		catch (InterruptedException e) {
			// An interruption ends the reload quietly, without the error dialog that the other
			// failures show.
			return;
		}
		catch(Exception exe) {
			String msg = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.LoadResource.FailToLoadResource.Message", fFile.getName(),exe.getMessage());
			String title = MSGEditorPlugin.getMSGString("Messages.LoadResource.FailToLoadResource.Title");
			WorkbenchUtil.displayError(title, msg);
			return;			
		}
		finally {
			if (pmd != null) {
				pmd.close();
			}
		}
	}

}

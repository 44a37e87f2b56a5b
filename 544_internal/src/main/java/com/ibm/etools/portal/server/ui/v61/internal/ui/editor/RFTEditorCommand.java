/*
 * Wraps an RFT command as an Eclipse undoable operation so it can be passed to an editor's
 * execute. Running it hands the command to the editor's command manager, and undo calls the
 * command's own undo.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElementEditor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class RFTEditorCommand extends AbstractOperation {

	private IEditableElementEditor editor;
	private ICommand curRFTCommand; 

	/**
	 * Constructor for RFTEditorCommand
	 */
	public RFTEditorCommand(IEditableElementEditor rftEditor, ICommand rftCmd) {
		// The operation's label is taken from the command once, at construction.
		super(rftCmd.getLabel());
		editor = rftEditor;
		curRFTCommand = rftCmd;
	}

	/**
	 * Reads the command's label on each call instead of the one stored at construction.
	 */
	public String getLabel() {
		return curRFTCommand.getLabel();
	}

	/**
	 * Command execution method
	 * 
	 * @see IUndoableOperation#execute(IProgressMonitor, IAdaptable)
	 * 
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		
		// Gets the editor's command manager on each execute and runs the command through it.
		editor.getCommandManager().executeCommand(curRFTCommand);
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
			
			// Undo goes straight to the command, not through the editor's command manager.
			curRFTCommand.undo();
			return Status.OK_STATUS;
			}

}

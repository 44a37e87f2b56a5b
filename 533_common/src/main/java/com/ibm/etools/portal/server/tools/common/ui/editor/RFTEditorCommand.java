package com.ibm.etools.portal.server.tools.common.ui.editor;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElementEditor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Wraps an RFT command in an operation that runs it through the editor's command manager.
 */
public class RFTEditorCommand extends AbstractOperation {

	private IEditableElementEditor editor;
	private ICommand curRFTCommand;
	
	
	/**
	 * The operation label is taken from the RFT command when it is created.
	 */
	public RFTEditorCommand (IEditableElementEditor rftEditor, ICommand rftCmd) {
		super(rftCmd.getLabel());
		editor = rftEditor;
		curRFTCommand = rftCmd;
	}

	/**
	 * Read from the command on every call instead of from the stored label.
	 */
	public String getLabel() {
		return curRFTCommand.getLabel();
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {

		// Always reports OK; a failing command is not reflected in the returned status.
		editor.getCommandManager().executeCommand(curRFTCommand);

		//@TODO: should we return a failure status if the cmd execution fails?
		return Status.OK_STATUS;
		 
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Returns null rather than a status.
		return null;
	}

	/**
	 * Delegates straight to the RFT command's own undo and always reports OK.
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		
		curRFTCommand.undo();
	
		return Status.OK_STATUS;

	}
	
}

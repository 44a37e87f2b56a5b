/*
 * Runs the save of the editor's current builder state into the given file as a workspace-modifying
 * operation, so a progress dialog can drive it. A resource exception from the save becomes the
 * dialog's problem message and is shown through the dialog's error handler instead of propagating.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.ctc.resources.ServiceResourceException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

class BuilderSaveOperation extends WorkspaceModifyOperation {
	private final IFile htmlFile;
	private final ScreenPromptDialog dialog;

	BuilderSaveOperation(ScreenPromptDialog dialog, IFile htmlFile) {
		super();
		this.dialog = dialog;
		this.htmlFile = htmlFile;
	}

	public void execute(IProgressMonitor monitor) throws CoreException {
		monitor.beginTask("Saving...", 2000);
		try {
			dialog.editor.getTerminalController().getBuilderState().save(htmlFile,monitor);
		} catch (ServiceResourceException exception) {
			IStatus status= exception.getStatus();
			dialog.problemMessage= status.getException().getMessage();
			// Falls back to the outer exception's message when the wrapped cause has none.
			if ((dialog.problemMessage == null) || dialog.problemMessage.equals("")) {
				dialog.problemMessage= exception.getMessage();
			}
			try{
				dialog.handleError(dialog.problemMessage);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			return;
		}
	}
}

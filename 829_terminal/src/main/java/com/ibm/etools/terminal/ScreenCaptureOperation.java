/*
 * Writes a captured screen into a file through a visitor as a workspace-modifying operation, then
 * makes a screen editor the file's default editor. Core exceptions pass through unchanged. Any
 * other failure becomes the dialog's problem message, is shown by the dialog, and is rethrown as a
 * core exception, so the caller's progress run fails too and the editor default is never set.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.parse.ServiceTerminalVisitor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;

class ScreenCaptureOperation extends WorkspaceModifyOperation {
	private final IFile htmlFile;
	private final xmlScreen screen;
	private final ScreenPromptDialog dialog;

	ScreenCaptureOperation(ScreenPromptDialog dialog, xmlScreen screen, IFile htmlFile) throws CoreException {
		super();
		this.dialog = dialog;
		this.screen = screen;
		this.htmlFile = htmlFile;
	}

	public void execute(IProgressMonitor monitor) throws CoreException {
		monitor.beginTask("Capturing and saving screen...", 2000);
		ServiceTerminalVisitor visitor = new ServiceTerminalVisitor();
		try {
			visitor.visit(screen, htmlFile);
		} catch (CoreException e) {
			throw e;
		} catch (Exception e) {
			dialog.problemMessage = (e.getMessage() == null ? e.toString() : e.getMessage());
			
			// report the problem in the dialog
			dialog.handleError(dialog.problemMessage);
			throw new CoreException((IStatus) null);
		}
		// open the file with the screen editor by default
		IDE.setDefaultEditor(htmlFile, "com.ibm.etools.sfm.editors.NeoScreenEditor");
	}
}

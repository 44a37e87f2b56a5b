/*
 * Workbench action that asks for a comment in an input dialog and writes it through the
 * performance monitor. A cancelled or blank entry writes nothing, and any exception is shown in an
 * error dialog.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.PerformanceIUActivator;
import com.ibm.etools.performance.devui.ui.PerformanceUIMessages;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class AddComment implements IWorkbenchWindowActionDelegate {

	protected Shell _shell;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		_shell = window.getShell();
	}

	public void run(IAction action) {
		try {
			PerformanceMonitor ts = PerformanceIUActivator.getPerformanceMonitor();
			// Called before the dialog opens, so an exception from it is reported without
			// prompting the user.
			ts.writeable();
			
			String comment = displayDialog(action);
			if (comment == null) {
				return;
			}
			ts.writeComment(comment);
			
		} catch (Exception e) {
			MessageDialog.openError(_shell, PerformanceUIMessages.Exception, e.toString());
		}
	}

	/**
	 * Returns null when the dialog is cancelled or the text is empty or only whitespace; for
	 * example, "   " yields null. Otherwise it returns the text untrimmed.
	 */
	protected String displayDialog(IAction action) {
		// The dialog starts with no initial value and has no validator.
		InputDialog id = new InputDialog(_shell, action.getText(), PerformanceUIMessages.Info1, null, null);
		id.setBlockOnOpen(true);
		int rc = id.open();
		if (rc == IDialogConstants.CANCEL_ID) {
			// abort
			return null;
		}
		
		String step = id.getValue();
		if (step != null && step.trim().length() == 0) {
			return null;
		}
		return step;
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
	}
}

package com.ibm.etools.rsc.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Base of the relational tools' "New ..." tool bar buttons: keeps the workbench selection, which
 * the wizard the button opens starts from, and runs the subclass's run().
 */
public abstract class NewBaseToolbarAction extends Action implements IWorkbenchWindowActionDelegate {

	private IStructuredSelection fSelection = StructuredSelection.EMPTY;
	private IWorkbenchWindow fWindow;

	public NewBaseToolbarAction() {
		super();
	}

	public void init(IWorkbenchWindow window) {
		fWindow = window;
	}

	public void dispose() {
		fWindow = null;
	}

	public void run(IAction action) {
		run();
	}

	public abstract void run();

	/** Only a structured selection is kept; any other leaves the selection empty. */
	public void selectionChanged(IAction action, ISelection selection) {
		fSelection = (selection instanceof IStructuredSelection) ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
	}

	public IStructuredSelection getStructuredSelection() {
		return fSelection;
	}

	public IWorkbenchWindow getWindow() {
		return fWindow;
	}
}

/*
 * Object contribution action that remembers the edit part selected in the workbench and, when run,
 * opens a binding dialog for it in the active window's shell. selectionChanged must fire before
 * run, and subclasses supply the dialog in launchBindingDialog.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import org.eclipse.gef.EditPart;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Abstract class to launch Binding dialog from object contributions. Subclasses
 * will provide launchBindingDialog(..).
 */
public abstract class BindingDialogObjectActionDelegate implements IObjectActionDelegate {

	/**
	 * Stays null until a selection's first element is an edit part; run does nothing while it is
	 * null.
	 */
	EditPart editPart = null;

	/**
	 * Launches the binding dialog for the selected edit part.
	 */
	public void run(IAction action) {

		if (editPart != null) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			Shell shell = window.getShell();
			launchBindingDialog(shell, editPart);
		}
	}

	protected abstract void launchBindingDialog(Shell shell, EditPart ep);
	
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection strsel = (IStructuredSelection)selection;
			if (strsel.getFirstElement() instanceof EditPart) {
				editPart = (EditPart)strsel.getFirstElement(); 
				
				// Only enables the action; a model that is not an IJavaObjectInstance leaves the
				// enabled state as it was.
				if (editPart.getModel() instanceof IJavaObjectInstance) {
					action.setEnabled(true);
				}
			}
		}
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

}

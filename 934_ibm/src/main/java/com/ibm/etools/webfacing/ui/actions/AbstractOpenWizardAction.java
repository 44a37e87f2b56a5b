/*
 * run(IAction) forwards to run(). That takes the selection from the window given to init, or else
 * the active one, and checks it with isEnabled. It then asks the subclass for a wizard,
 * initializes it when it is a workbench wizard, and opens it in a WizardDialog. selectionChanged
 * ignores its arguments, so the selection is judged only when the action runs.
 */
package com.ibm.etools.webfacing.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

/**
 * An action that opens the wizard its subclass makes, initialized with the workbench selection.
 * With accepted types, it is enabled only when every selected element is of one of them.
 */
public abstract class AbstractOpenWizardAction extends Action implements IWorkbenchWindowActionDelegate {

	/**
	 * Null means elements of any type are accepted.
	 */
	private Class[] acceptedTypes;

	private boolean acceptEmptySelection;

	private IWorkbenchWindow window;

	/**
	 * Leaves acceptedTypes null and acceptEmptySelection false, so a missing or empty selection
	 * makes run do nothing.
	 */
	protected AbstractOpenWizardAction() {
	}

	protected AbstractOpenWizardAction(String label, boolean acceptEmptySelection) {
		this(label, null, acceptEmptySelection);
	}

	protected AbstractOpenWizardAction(String label, Class[] acceptedTypes, boolean acceptEmptySelection) {
		super(label);
		this.acceptedTypes = acceptedTypes;
		this.acceptEmptySelection = acceptEmptySelection;
	}

	/** The wizard to open; null opens nothing. */
	protected abstract Wizard createWizard();

	protected IStructuredSelection getCurrentSelection() {
		// The window from init takes priority. Null comes back when no window is found or the
		// selection is not structured, for example a text selection.
		IWorkbenchWindow w = window != null ? window : PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (w != null) {
			ISelection selection = w.getSelectionService().getSelection();
			if (selection instanceof IStructuredSelection) {
				return (IStructuredSelection) selection;
			}
		}
		return null;
	}

	/** Whether the selection suits the wizard: empty when that is accepted, else only accepted types. */
	protected boolean isEnabled(IStructuredSelection selection) {
		if (selection == null || selection.isEmpty()) {
			return acceptEmptySelection;
		}
		if (acceptedTypes == null) {
			return true;
		}
		// Each element must be an instance of at least one accepted type, and the inner loop stops
		// at the first match. With {IFile} accepted, a file plus a folder gives false at the
		// folder.
		for (java.util.Iterator it = selection.iterator(); it.hasNext();) {
			Object o = it.next();
			boolean ok = false;
			for (int i = 0; i < acceptedTypes.length && !ok; i++) {
				ok = acceptedTypes[i].isInstance(o);
			}
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	public void run() {
		IStructuredSelection selection = getCurrentSelection();
		if (!isEnabled(selection)) {
			return;
		}
		Wizard wizard = createWizard();
		if (wizard == null) {
			return;
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (wizard instanceof IWorkbenchWizard) {
			((IWorkbenchWizard) wizard).init(workbench,
					selection != null ? selection : StructuredSelection.EMPTY);
		}
		IWorkbenchWindow w = window != null ? window : workbench.getActiveWorkbenchWindow();
		// With no window found, the dialog gets a null parent shell.
		Shell shell = w != null ? w.getShell() : null;
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		dialog.open();
	}

	public void run(IAction action) {
		run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void dispose() {
	}
}

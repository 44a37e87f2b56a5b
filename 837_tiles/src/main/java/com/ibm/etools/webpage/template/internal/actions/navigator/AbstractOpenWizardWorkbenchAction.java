/*
 * Opens a wizard made by the subclass in a dialog when run, either as a plain JFace action or as a
 * window or object action delegate. The delegate callbacks keep the window that parents the
 * dialog: init and setActivePart set it, and dispose clears it. When no window is kept, run falls
 * back to the active window of the given workbench, or of the platform workbench. selectionChanged
 * enables the action for any selection when noChecking is true; otherwise it enables it only when
 * every selected element is of an accepted type.
 */
package com.ibm.etools.webpage.template.internal.actions.navigator;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * An action (and navigator action delegate) that opens the wizard its subclass creates, enabled for
 * selections of the accepted types.
 */
public abstract class AbstractOpenWizardWorkbenchAction extends Action implements IWorkbenchWindowActionDelegate, IObjectActionDelegate {
	private IWorkbench workbench;
	private Class[] acceptedTypes;
	/**
	 * noChecking defaults to true, so an instance made with the no-argument constructor is enabled
	 * for every selection.
	 */
	private boolean noChecking = true;
	private IWorkbenchWindow window;

	protected AbstractOpenWizardWorkbenchAction() {
	}

	protected AbstractOpenWizardWorkbenchAction(IWorkbench workbench, String label, Class[] acceptedTypes, boolean noChecking) {
		super(label);
		this.workbench = workbench;
		this.acceptedTypes = acceptedTypes;
		this.noChecking = noChecking;
	}

	/** The wizard to open, or null when none is needed. */
	protected abstract Wizard createWizard();

	public void run() {
		Wizard wizard = createWizard();
		if (wizard == null) {
			return;
		}
		IWorkbench wb = workbench != null ? workbench : PlatformUI.getWorkbench();
		IWorkbenchWindow win = window != null ? window : wb.getActiveWorkbenchWindow();
		Shell shell = win != null ? win.getShell() : null;
		// Without a window there is no shell, so no dialog opens and the created wizard is left
		// unused.
		if (shell != null) {
			new WizardDialog(shell, wizard).open();
		}
	}

	public void run(IAction action) {
		run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(noChecking || isAccepted(selection));
	}

	/** True when every selected element is of an accepted type. */
	protected boolean isAccepted(ISelection selection) {
		// A non-structured selection, or no accepted types, disables the action. An empty
		// structured selection skips the loop and is accepted.
		if (!(selection instanceof IStructuredSelection) || acceptedTypes == null) {
			return false;
		}
		for (Iterator it = ((IStructuredSelection) selection).iterator(); it.hasNext();) {
			Object element = it.next();
			boolean ok = false;
			// The loop stops at the first type that matches. An element that matches no type
			// rejects the whole selection.
			for (int i = 0; i < acceptedTypes.length && !ok; i++) {
				ok = acceptedTypes[i].isInstance(element);
			}
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		if (targetPart != null) {
			window = targetPart.getSite().getWorkbenchWindow();
		}
	}

	public void dispose() {
		window = null;
	}
}

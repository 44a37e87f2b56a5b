package com.ibm.etools.websphere.ems.workbench;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Base delegate for workbench window actions that keeps the window it was initialized with, for
 * selection and workbench lookups.
 */
public abstract class CMMWorkbenchWindowAction implements IWorkbenchWindowActionDelegate
{	
	/** Standard encoded copyright info. */
	private static final String copyright =
		"(c) Copyright IBM Corporation 2002.";

	protected IWorkbenchWindow activeWindow = null;

	/**
	 * Subclasses should override this method to provide the action's implementation.
	 *
	 * @see IActionDelegate
	 */
	public void run(IAction action) {
	}

	/**
	 * Selection in the desktop has changed.
	 * <p>
	 * By default, do nothing. Subclasses should override as necessary.
	 * </p>
	 *
	 * @see IActionDelegate
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

	/** 
	 * Initializes this action delegate with the workbench window it will work in.
	 * <p>
	 * Subclasses may extend this method, but must call <code>super.init(window)</code>
	 * to ensure that this object is initialized correctly.
	 * </p>
	 *
	 * @param window the window that provides the context for this delegate
	 * @see IWorkbenchWindowActionDelegate
	 */
	public void init(IWorkbenchWindow window) {
		// Later lookups depend on this field; until init runs, getCurrentSelection returns null
		// and getWorkbench throws a NullPointerException.
		activeWindow = window;
	}

	/** 
	 * Disposes this action delegate.
	 * <p>
	 * By default, do nothing. Subclasses may extend this method to
	 * clean up any resources allocated by this action delegate. 
	 * </p>
	 *
	 * @see IWorkbenchWindowActionDelegate
	 */
	public void dispose() {
	}

	/** 
	 * Returns the current selection in the active window, or <code>null</code>
	 * if there is none.
	 * 
	 * @return the current selection, possibly <code>null</code>
	 */
	protected IStructuredSelection getCurrentSelection() {
		// Before init no window is known, so there is no selection to report.
		if (activeWindow != null) {
			ISelection selection =
				activeWindow.getSelectionService().getSelection();
			// A null or non-structured selection yields null, so callers must accept a null
			// selection.
			if (selection instanceof IStructuredSelection) {
				return (IStructuredSelection) selection;
			}
		}
		return null;
	}

	/** 
	 * Returns the workbench of the window this action delegate works in.
	 * The delegate must have been initialized first.
	 *
	 * @return the workbench this action works in
	 */
	protected IWorkbench getWorkbench() {
		// No null check here, so this must only be called after init.
		return activeWindow.getWorkbench();
	}

}

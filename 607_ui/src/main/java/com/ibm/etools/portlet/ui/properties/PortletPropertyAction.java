/*
 * Opens the standard workbench properties dialog for whatever selection the action last received.
 * Each run wraps the remembered selection and the active shell into a new PropertyDialogAction.
 */
package com.ibm.etools.portlet.ui.properties;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.dialogs.PropertyDialogAction;

public class PortletPropertyAction implements IActionDelegate {
	/**
	 * Set only by selectionChanged. It is read lazily when the dialog action asks for the
	 * selection.
	 */
	ISelection selection;

	public void run(IAction action) {
		// The selection provider only reports the stored selection. Setting a selection and
		// registering listeners have no effect.
		PropertyDialogAction delegate = new PropertyDialogAction(
				new IShellProvider() {
					public Shell getShell() {
						return Display.getDefault().getActiveShell();
					}
				}, new ISelectionProvider() {

					public ISelection getSelection() {
						return selection;
					}

					public void setSelection(ISelection selection) {
					}

					public void addSelectionChangedListener(
							ISelectionChangedListener listener) {
					}

					public void removeSelectionChangedListener(
							ISelectionChangedListener listener) {
					}
				});
		delegate.run();
	}

	/**
	 * The workbench calls this as the selection changes, so run acts on the latest selection.
	 */
	public void selectionChanged(IAction action, ISelection selection) {

		this.selection = selection;
	}
}

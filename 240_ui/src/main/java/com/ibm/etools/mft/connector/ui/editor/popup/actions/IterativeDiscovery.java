/*
 * Workbench action delegate for an object popup menu: setActivePart records the target part's
 * shell, and run shows an information dialog on that shell. The current selection is ignored.
 */
package com.ibm.etools.mft.connector.ui.editor.popup.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class IterativeDiscovery implements IObjectActionDelegate {

	private Shell shell;
	
	/**
	 * Constructor for IterativeDiscovery.
	 */
	public IterativeDiscovery() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// The workbench calls this before run, so the dialog in run is parented to the current
		// part's shell.
		shell = targetPart.getSite().getShell();
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// The title and text are literal strings, not MessageResource fields.
		MessageDialog.openInformation(
			shell,
			"Connector Discovery Editor",
			"Iterative was executed.");
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}
}

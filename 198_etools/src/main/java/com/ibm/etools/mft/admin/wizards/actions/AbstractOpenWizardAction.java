/*
 * Base for workbench actions that open a wizard built by a subclass in a modal dialog. The
 * workbench hands the window to init and each new selection to selectionChanged. run then creates
 * the wizard, gives a workbench wizard the workbench and the last structured selection, and opens
 * it on the window's shell. init must come before run, since run dereferences the stored window.
 */
package com.ibm.etools.mft.admin.wizards.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;

public abstract class AbstractOpenWizardAction extends Action implements IWorkbenchWindowActionDelegate {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme 2002, 2006 - All Rights " //$NON-NLS-1$
			+ "Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Acme."; //$NON-NLS-1$

	/**
	 * Current selection
	 */
	protected IStructuredSelection fSelection = null;

	/**
	 * Current workbench window 
	 */
	protected IWorkbenchWindow fWorkbenchWindow = null;

	public AbstractOpenWizardAction() {
		super();
	}

	/**
	 * @param text
	 */
	public AbstractOpenWizardAction(String text) {
		super(text);
	}

	/**
	 * @param text
	 * @param image
	 */
	public AbstractOpenWizardAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	/**
	 * Called on every run, so each invocation opens a fresh wizard instance.
	 */
	protected abstract Wizard createWizard();

	/**
	 * @see org.eclipse.ui.IActionDelegate#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		fWorkbenchWindow = window;
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		Wizard newWizard = createWizard();
		// Only wizards implementing IWorkbenchWizard receive the workbench and selection; others
		// open without them.
		if (newWizard instanceof IWorkbenchWizard) {
			((IWorkbenchWizard) newWizard).init(fWorkbenchWindow.getWorkbench(), fSelection);
		}
		WizardDialog dialog = new WizardDialog(fWorkbenchWindow.getShell(), newWizard);
		// create builds the dialog's controls and pages before open shows it.
		dialog.create();
		dialog.open();
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			fSelection = (IStructuredSelection) selection;
		} else {
			// Non-structured selections are dropped, so the wizard then receives a null selection.
			fSelection = null;
		}
	}
}

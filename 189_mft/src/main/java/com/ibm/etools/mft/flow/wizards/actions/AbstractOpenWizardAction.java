/*
 * Opens a JFace wizard in a modal dialog from a workbench window action. The workbench calls init
 * to store the window, and selectionChanged to record the current selection. Each run asks the
 * subclass for a new wizard through createWizard. If it is a workbench wizard, run initialises it
 * with the window's workbench and the stored selection, then shows it under a title resolved from
 * getTitleKey.
 */
package com.ibm.etools.mft.flow.wizards.actions;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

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

public abstract class AbstractOpenWizardAction extends Action implements
		IWorkbenchWindowActionDelegate {

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
			+ " Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The last structured selection, or null after a selection of any other kind; it is handed to
	 * the wizard as is.
	 */
	protected IStructuredSelection fSelection = null;
	protected IWorkbenchWindow fWorkbenchWindow = null;

	public AbstractOpenWizardAction() {
		super();
	}

	public AbstractOpenWizardAction(String text) {
		super(text);
	}

	public AbstractOpenWizardAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	/**
	 * Called once per run, so each dialog gets its own new wizard.
	 */
	abstract protected Wizard createWizard();

	public void dispose() {
		// Do nothing
	}

	/**
	 * Returns a message key, not display text; run resolves it through
	 * MsgFlowToolingPlugin.getString.
	 */
	abstract protected String getTitleKey();

	public void init(IWorkbenchWindow window) {
		fWorkbenchWindow = window;
	}

	public void run(IAction action) {
		// Needs init to have run first, because fWorkbenchWindow is dereferenced for both the
		// workbench and the shell.
		Wizard wizard = createWizard();
		if (wizard instanceof IWorkbenchWizard)
			((IWorkbenchWizard) wizard).init(fWorkbenchWindow.getWorkbench(),
					fSelection);
		WizardDialog dialog = new WizardDialog(fWorkbenchWindow.getShell(),
				wizard);
		// The dialog's shell does not exist until create, so the title can only be set after this
		// call.
		dialog.create();

		dialog.getShell().setText(MsgFlowToolingPlugin.getString(getTitleKey()));
		dialog.open();
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#selectionChanged()
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Any other kind of selection clears the stored value, so the wizard gets null rather than
		// a stale selection.
		if (selection instanceof IStructuredSelection)
			fSelection = (IStructuredSelection) selection;
		else
			fSelection = null;
	}

}

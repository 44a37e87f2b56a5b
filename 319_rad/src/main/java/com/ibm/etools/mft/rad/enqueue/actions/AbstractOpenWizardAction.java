/*
 * Base for workbench actions that open a JFace wizard in a modal dialog. init stores the window
 * and selectionChanged keeps the latest structured selection. run asks the subclass for a new
 * wizard and initializes it with the workbench and that selection when it is a workbench wizard.
 * It then titles the dialog shell with the text found under the subclass's title key in the plugin
 * resource bundle. init must have been called before run, because run reads the window's workbench
 * and shell.
 */
package com.ibm.etools.mft.rad.enqueue.actions;

import com.ibm.etools.mft.rad.RADPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * Open a wizard 
 */


public abstract class AbstractOpenWizardAction extends Action implements IWorkbenchWindowActionDelegate {
	public static final String copyright = //$NON-NLS-1$
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 	 //$NON-NLS-1$

	/**
	 * Last structured selection reported through selectionChanged. It is null when the last
	 * selection was of another kind or none has arrived yet, and run passes it to the wizard's
	 * init as it stands.
	 */
	protected IStructuredSelection fSelection = null;
	protected IWorkbenchWindow fWorkbenchWindow = null;
	/**
	 * Each instance looks up the bundle once. run resolves getTitleKey() in it, so a key missing
	 * from the bundle makes getString throw before the dialog opens.
	 */
	protected ResourceBundle fBundle = RADPlugin.getDefaultResourceBundle();

	/**
	 * Constructor for AbstractOpenWizardAction.
	 */
	public AbstractOpenWizardAction() {
		super();
	}

	/**
	 * Constructor for AbstractOpenWizardAction.
	 */
	public AbstractOpenWizardAction(String text) {
		super(text);
	}

	/**
	 * Constructor for AbstractOpenWizardAction.
	 */
	public AbstractOpenWizardAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	/**
	 * Creates the wizard and returns it
	 */
	protected abstract Wizard createWizard();

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}

	/**
	 * Returns the title key.
	 */
	protected abstract String getTitleKey();

	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow workbenchWindow) {
		fWorkbenchWindow = workbenchWindow;
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		Wizard wizard = createWizard();
		// Only workbench wizards get init; other wizards open without the workbench or the
		// selection.
		if (wizard instanceof IWorkbenchWizard) {
			((IWorkbenchWizard)wizard).init(fWorkbenchWindow.getWorkbench(), fSelection);
		}
		WizardDialog dialog = new WizardDialog(fWorkbenchWindow.getShell(), wizard);
		// create() builds the shell before open, so the title can be set on it before the dialog
		// shows.
		dialog.create();
		((Decorations)dialog.getShell()).setText(fBundle.getString(getTitleKey()));
		dialog.open();
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			fSelection = (IStructuredSelection)selection;
		} else {
			fSelection = null;
		}
	}

}

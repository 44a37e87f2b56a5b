/*
 * Opens a wizard in a dialog from a workbench window action, with subclasses supplying the wizard
 * and the resource key of its title. The workbench calls init to record the window and
 * selectionChanged to keep the latest structured selection. run then builds a new wizard, passes
 * it the workbench and that selection when it is a workbench wizard, and shows it under a title
 * read from the plugin's resource bundle. init must come before run, because run dereferences the
 * stored window.
 */
package com.ibm.etools.mft.esql.editor.action;

import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;

import java.util.ResourceBundle;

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

/**
 * 
 * Abstract action class to open wizard.
 *
 */
public abstract class AbstractOpenWizardAction extends Action implements
	IWorkbenchWindowActionDelegate {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The selection.
     */
    protected IStructuredSelection fSelection = null;

    /**
     * The workbench window.
     */
    protected IWorkbenchWindow fWorkbenchWindow = null;

    /**
     * The resource bundle.
     */
    protected ResourceBundle fBundle = EsqlEditorPlugin.getInstance()
	    .getResourceBundle();

    /**
     * Creates the wizard.
     *
     * @return the wizard.
     */
    protected abstract Wizard createWizard();

    /**
     * Creates the action.
     */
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
     * @see IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
    }

    /**
     * @return the key of the title.
     */
    protected abstract String getTitleKey();

    /**
     * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
	// run reads the workbench and the shell from this field, so a null window here makes run fail.
	fWorkbenchWindow = window;
    }

    /**
     * @see IActionDelegate#run(IAction)
     */
    public void run(IAction action) {
	Wizard wizard = createWizard();
	// Only workbench wizards get the workbench and selection; fSelection is still null when no
	// structured selection has been reported.
	if (wizard instanceof IWorkbenchWizard)
	    ((IWorkbenchWizard) wizard).init(fWorkbenchWindow.getWorkbench(),
		    fSelection);
	WizardDialog dialog = new WizardDialog(fWorkbenchWindow.getShell(),
		wizard);
	// The dialog's shell only exists after create, so the title can't be set before this call.
	dialog.create();
	// A key missing from the bundle makes getString throw MissingResourceException, and the dialog
	// is then never opened.
	dialog.getShell().setText(fBundle.getString(getTitleKey()));
	dialog.open();
    }

    /**
     * @see IActionDelegate#selectionChanged(IAction, ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
	// Any other kind of selection, such as a text selection, resets the field to null, so the
	// wizard never receives a stale structured selection.
	if (selection instanceof IStructuredSelection)
	    fSelection = (IStructuredSelection) selection;
	else
	    fSelection = null;
    }

}

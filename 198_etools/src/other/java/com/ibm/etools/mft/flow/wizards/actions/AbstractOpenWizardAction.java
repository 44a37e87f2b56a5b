/*
 * Base for workbench-window actions that open a wizard in a modal dialog. The workbench supplies
 * the window through init and keeps the selection current through selectionChanged. run then gets
 * a fresh wizard from createWizard and, if it is a workbench wizard, passes it the window's
 * workbench and that selection. It titles the dialog with the plugin string named by getTitleKey.
 * init must have run before run, which dereferences the stored window.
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

public abstract class AbstractOpenWizardAction extends Action implements IWorkbenchWindowActionDelegate {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    protected IStructuredSelection fSelection = null;

    protected IWorkbenchWindow fWorkbenchWindow = null;

    public AbstractOpenWizardAction() {
    }

    public AbstractOpenWizardAction(String label) {
        super(label);
    }

    public AbstractOpenWizardAction(String label, ImageDescriptor img) {
        super(label, img);
    }
    
    protected abstract Wizard createWizard();

    public void dispose() {
    }

    protected abstract String getTitleKey();

    public void init(IWorkbenchWindow win) {
        fWorkbenchWindow = win;
    }

    public void run(IAction action) {
        Wizard wizard = createWizard();
        if (wizard instanceof IWorkbenchWizard) {
            ((IWorkbenchWizard) wizard).init(fWorkbenchWindow.getWorkbench(), fSelection);
        }
        WizardDialog dialog = new WizardDialog(fWorkbenchWindow.getShell(), wizard);
        // The dialog shell exists only after create, so the title has to be set between create and
        // open.
        dialog.create();
        dialog.getShell().setText(MsgFlowToolingPlugin.getString(getTitleKey()));
        dialog.open();
    }

    /**
     * Any selection that is not structured, such as a text selection, clears fSelection, so the
     * next wizard is initialized with a null selection.
     */
    public void selectionChanged(IAction action, ISelection selection) {
        if (selection instanceof IStructuredSelection) {
            fSelection = (IStructuredSelection) selection;
        } else {
            fSelection = null;
        }
    }
}

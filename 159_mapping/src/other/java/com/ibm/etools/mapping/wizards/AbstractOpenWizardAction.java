package com.ibm.etools.mapping.wizards;

import com.ibm.etools.mapping.plugin.MappingPlugin;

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
 * Abstract base action to open a wizard
 * 
 */
public abstract class AbstractOpenWizardAction extends
        Action implements IWorkbenchWindowActionDelegate {
    
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
    
    /**
     * The selection.
     * 
     */
    protected IStructuredSelection fSelection = null;
    /**
     * The workbench window.
     * 
     */
    protected IWorkbenchWindow fWorkbenchWindow = null;
    /**
     * The resource bundle.
     */
    protected ResourceBundle fBundle = MappingPlugin.getInstance()
            .getResourceBundle();

    /**
     * Creates the wizard.
     * 
     * @return the wizard.
     */
    protected abstract Wizard createWizard();

    /**
     * Creates the action.
     * 
     */
    public AbstractOpenWizardAction() {
        super();
    }

    /**
     * Creates the action with the text.
     * 
     * @param text
     *            the action text.
     */
    public AbstractOpenWizardAction(String text) {
        super(text);
    }

    /**
     * Creates the action with the text and the image.
     * 
     * @param text
     *            the text.
     * @param image
     *            the image.
     */
    public AbstractOpenWizardAction(String text, ImageDescriptor image) {
        super(text, image);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
        // do nothing
    }

    /**
     * Returns the key for the title of the wizard dialog.
     * 
     * @return the key for the title of the wizard dialog.
     */
    protected abstract String getTitleKey();

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
        fWorkbenchWindow = window;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        // A new wizard is built on every run, so no page state carries over from an earlier open.
        Wizard wizard = createWizard();
        // Only workbench wizards get the workbench and the last structured selection. fSelection
        // may be null here when the last selection was not structured.
        if (wizard instanceof IWorkbenchWizard) {
            ((IWorkbenchWizard) wizard).init(fWorkbenchWindow.getWorkbench(),
                    fSelection);
        }
        // init must have run before this, since both the workbench and the shell come from
        // fWorkbenchWindow.
        WizardDialog dialog = new WizardDialog(fWorkbenchWindow.getShell(),
                wizard);
        dialog.create();
        // The title is set after create(), because the dialog's shell exists only once create()
        // has run. getTitleKey() must name a key in the plugin bundle, or getString throws.
        dialog.getShell().setText(fBundle.getString(getTitleKey()));
        dialog.open();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // Any non-structured selection clears the stored selection, so a wizard never sees a stale
        // one.
        if (selection instanceof IStructuredSelection) {
            fSelection = (IStructuredSelection) selection;
        } else {
            fSelection = null;
        }
    }
}

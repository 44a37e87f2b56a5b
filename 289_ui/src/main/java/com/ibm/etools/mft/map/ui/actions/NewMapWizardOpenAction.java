/*
 * Opens the new-map wizard in a dialog from a workbench window action. The workbench calls init to
 * supply the window, and selectionChanged keeps the latest structured selection. run then builds
 * the wizard, initialises it with that window's workbench and selection, and shows it under the
 * window's shell.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.wizards.NewMapWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;

public class NewMapWizardOpenAction extends Action implements IWorkbenchWindowActionDelegate {
		
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Passed to the wizard unchanged, so the wizard may receive null.
     */
    private IStructuredSelection fSelection=null;
	/**
	 * Set only by init; run dereferences it without a check, so init must happen before run.
	 */
	private IWorkbenchWindow fWorkbenchWindow = null;
	
    
    public NewMapWizardOpenAction() {
    }

    public NewMapWizardOpenAction(String text) {
        super(text);
    }

    public NewMapWizardOpenAction(String text, ImageDescriptor image) {
        super(text, image);
    }
    
    public void dispose() {
    }

    public void init(IWorkbenchWindow window) {
    	fWorkbenchWindow = window;
    }
    
    public void run(IAction action) {
        //call NewMapWizard
        NewMapWizard wz = new NewMapWizard();
        ((IWorkbenchWizard) wz).init(fWorkbenchWindow.getWorkbench(),fSelection);
        
        WizardDialog dlg = new WizardDialog(fWorkbenchWindow.getShell(),wz);
        // create must come before getShell, because the dialog's shell is built here; the title is
        // set afterwards, before open.
        dlg.create();
        dlg.getShell().setText(MapUIPluginMessages.NewMapWizard_title);
        dlg.open();
    }
    
    
    /**
     * A non-structured selection clears the stored one instead of leaving a stale value.
     */
    public void selectionChanged(IAction action, ISelection selection) {
        if (selection instanceof IStructuredSelection) {
            fSelection = (IStructuredSelection) selection;
        }
        else {
             fSelection = null;
        }
    }
}

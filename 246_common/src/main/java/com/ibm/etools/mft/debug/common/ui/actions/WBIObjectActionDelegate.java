package com.ibm.etools.mft.debug.common.ui.actions;

import com.ibm.etools.mft.debug.logger.Logger;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Superclass of debug framework action delegates which accept some kind of 
 * model object through a selection event.
 */
public abstract class WBIObjectActionDelegate implements IObjectActionDelegate {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	static Logger logger = Logger.getLogger(WBIObjectActionDelegate.class);

	/**
	 * The model object under consideration for context sensitive advice.
	 */
	protected EObject fModelObj;
	/**
	 * The editpart whose model object is under consideration for context sensitive advice.
	 */
	protected EditPart fEditPart;

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The model object is cleared first so that a rejected selection never leaves an older
		// object behind.
		fModelObj = null;
		if (!(selection instanceof IStructuredSelection)) {
			action.setEnabled(false);
			return;
		}
		IStructuredSelection sel = (IStructuredSelection) selection;
		
		// Only the first element counts. An edit part is unwrapped to its model, and fEditPart
		// keeps that edit part; for any other element fEditPart becomes null.
		Object firstObj = sel.getFirstElement();
		if (firstObj instanceof EditPart) {
			fEditPart = (EditPart) firstObj;
			firstObj = fEditPart.getModel();
		} else {
			fEditPart = null;
		}
		
		if (firstObj != null && (firstObj instanceof EObject)) {
			// canRun is asked only after the model object is set, so subclasses read it through
			// getModelObject. If canRun refuses, the object is cleared again and the action is
			// disabled.
			setModelObject((EObject) firstObj);
			if (canRun()) {
				action.setEnabled(true);
			} else {
				setModelObject(null);
				action.setEnabled(false);
			}
		} else {
			action.setEnabled(false);
		}
	}
	
	public void setModelObject(EObject eObject){
		fModelObj = eObject;
	}
	
	public EObject getModelObject(){
		return fModelObj;
	}
	
	/**
	 * Decides whether the action is enabled for the current model object, which is never null when
	 * selectionChanged calls this.
	 */
	public abstract boolean canRun();
}

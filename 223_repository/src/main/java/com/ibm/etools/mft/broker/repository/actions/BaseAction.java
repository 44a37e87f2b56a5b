package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.RepositoryPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Base class for all the actions
 *
 */

public class BaseAction extends Action {
	
	// viewer
	protected TreeViewer viewer;
	// the selection
	protected IStructuredSelection selection;
	
	// constructor
	public BaseAction(TreeViewer viewer) {
		// The viewer may be null here and replaced later through setViewer; run methods in
		// subclasses read it for the parent shell.
		this.viewer = viewer;
		
		// set the id of action to be the class name
		setId(getClass().getName());
	}
	
	/**
	 * Calculate whether the action is enabled or not
	 */
	protected void calulateEnable() {
		// Default leaves the action enabled for any selection; subclasses that cast the selection
		// must override this.
		setEnabled(true);	// the subclass override this method
	}
	
	 /*
	  * get the selection
	  */
	public IStructuredSelection getSelection() {
		return selection;
	}
	
	/*
	 * set the selection and calculate whether this action is enable or not
	 */
	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
		// Enablement is recomputed on every selection change, so overrides run with the new
		// selection already stored.
		calulateEnable();
	}
	
	/**
	 * Open a Confirm dialog
	 */
	public boolean isConfirmed(String message) {
		
		// for testing 
		if (RepositoryPlugin.isTesting)
			return true;
		
		// Under test the dialog is skipped and every confirmation counts as accepted.
		return MessageDialog.openConfirm(Display.getDefault().getActiveShell(), RepositoryMessages.confirmDialogTitle, message);
	}
	
	public TreeViewer getViewer() {
		return viewer;
	}
	
	public void setViewer (TreeViewer viewer) {
		this.viewer = viewer;
	}
}

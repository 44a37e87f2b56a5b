package com.ibm.etools.iseries.remotebuild.actions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Base class for the RB actions that operates on resources.
 * @see Action
 */
public abstract class ResourceAction extends RBAction {
    private IStructuredSelection selection = null;

	/*
	 * Returns the current selection.
	 */
	public IStructuredSelection getSelection() {
        // An empty selection stands in for a missing one, so callers never get null, even after
        // setSelection(null).
        if (selection == null) {
            selection = new StructuredSelection();
        }
		return selection;
	}
	
	public void setSelection(IStructuredSelection selection) {
	    this.selection = selection;
	}
}

/*
 * Empties the debug view's content provider and then refreshes the view's viewer; without the
 * refresh after the clear, the tree would go on showing the old nodes.
 */
package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.JSFDebugView;

import org.eclipse.jface.action.Action;

/**
 * Action to clear the content of the JSF Debug view
 *
 */
public class ClearViewAction extends Action {

	private JSFDebugView view;
	
	/**
	 * Keeps the view rather than its viewer, so run uses whatever viewer the view returns at that
	 * time.
	 */
	public ClearViewAction(JSFDebugView view) {
		this.view = view;
		setText(Messages.ClearViewAction_0);
		setToolTipText(Messages.ClearViewAction_1);
		setImageDescriptor(JSFDebugPlugin.getImageDescriptor("icons/clear.gif"));	 //$NON-NLS-1$
	}
	
	public void run() {
		view.getContentProvider().clearContent();
		view.getViewer().refresh();		
	}	
	
}

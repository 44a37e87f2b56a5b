/*
 * Passes the root of the debug view's content provider to the view's expandNode method, which does
 * the expanding. The action itself keeps no state besides the view.
 */
package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.JSFDebugView;

import org.eclipse.jface.action.Action;

/**
 * Action to expand the 'changed' objects in the JSf Debug tree
 *
 */
public class ExpandChangedAction extends Action {

	private JSFDebugView view;
	
	public ExpandChangedAction(JSFDebugView view) {
		this.view = view;
		setText(Messages.ExpandChangedAction_0);
		setToolTipText(Messages.ExpandChangedAction_0);
		setImageDescriptor(JSFDebugPlugin.getImageDescriptor("icons/expand.gif")); //$NON-NLS-1$
	}
	
	public void run() {
		// The root is read at run time, so content added or cleared since the action was built is
		// included.
		view.expandNode(view.getContentProvider().getRoot());
	}
	
	
}

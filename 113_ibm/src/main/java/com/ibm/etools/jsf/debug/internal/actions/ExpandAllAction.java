/*
 * Expands every node of the debug view's tree viewer. The action asks the view for its viewer each
 * time it runs, so it works on the viewer current at that moment.
 */
package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.JSFDebugView;

import org.eclipse.jface.action.Action;

/**
 * Action to expand the tree of the JSF Debug view
 *
 */
public class ExpandAllAction extends Action {

	private JSFDebugView view;
	
	public ExpandAllAction(JSFDebugView view) {
		this.view = view;
		setText(Messages.ExpandAllAction_0); 
		setToolTipText(Messages.ExpandAllAction_0); 
		setImageDescriptor(JSFDebugPlugin.getImageDescriptor("icons/expandall.gif")); //$NON-NLS-1$		
	}
	
	public void run() {
		view.getViewer().expandAll();
	}

}

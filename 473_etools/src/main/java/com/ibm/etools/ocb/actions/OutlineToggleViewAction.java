/*
 * Switches a flow-nodes outline tree between two views: each run flips inFlowView, shows the
 * opposite as the checked state, passes the mode to the edit part and refreshes it so the tree is
 * rebuilt.
 */
package com.ibm.etools.ocb.actions;

import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.editparts.CompositionFlowNodesTreeEditPart;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Toggles the flow view in the outline.
 */
public class OutlineToggleViewAction extends Action {
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/** The action ID. */
	public static final String TOGGLE_ID = "ocm.TOGGLE_VIEW_IN_OUTLINE"; //$NON-NLS-1$

	/**
	 * Starts in flow view, so the action starts unchecked; checked always means not in flow view.
	 */
	public boolean inFlowView = true;
	protected CompositionFlowNodesTreeEditPart fEditPart;

	/**
	 * Constructor.
	 * @param editPart is the tree edit part to toggle
	 */
	public OutlineToggleViewAction(CompositionFlowNodesTreeEditPart editPart) {
		super();
		fEditPart = editPart;
		
		setText(OCBNls.RESBUNDLE.getString("ToggleOutlineViewAction.label"));	// $NON-NLS-1$
		setToolTipText(OCBNls.RESBUNDLE.getString("ToggleOutlineViewAction.tooltip"));	// $NON-NLS-1$
		setId(TOGGLE_ID);
		setImageDescriptor(ImageDescriptor.createFromFile(getClass(), OCBNls.RESBUNDLE.getString("ToggleOutlineViewAction.image")));	// $NON-NLS-1$
		setChecked(!inFlowView);
	}
	
	
	public void run() {
		if (inFlowView) {
			inFlowView = false;
		} else {
			inFlowView = true;
		}
		setChecked(!inFlowView);
		fEditPart.setIsFlowView(inFlowView);
		// Refresh follows the mode change so the tree reflects the new view at once.
		fEditPart.refresh();
	}
}

/*
 * Toggles a distribute box over the current selection. run flips the root edit part's show flag
 * and passes it the selection, or null when hiding. handleSelectionChanged then keeps the box
 * following the selection, but only while this action is checked and the selection passes
 * DistributeAction's validity test with at least three objects. Otherwise null is passed, which
 * clears the box.
 */
package com.ibm.etools.ocb.actions;

import com.ibm.etools.gef.ui.actions.SelectionAction;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.editparts.CompositionGraphicalEditPart;
import com.ibm.etools.ocb.editparts.IDistributableEditPart;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

/**
 * ShowDistributeBoxAction class.
 * 
 * Action to show/hide the distribute selection box.
 */
public class ShowDistributeBoxAction extends SelectionAction {
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/** The action ID. */
	public static final String ACTION_ID = "ocm.SHOWDISTRIBUTEBOX"; //$NON-NLS-1$

	/**
	 * Constructor.
	 * @param part is the editor part
	 */
	public ShowDistributeBoxAction(IEditorPart part) {
		super(part);
		
		setText(OCBNls.RESBUNDLE.getString("ShowDistributeBoxAction.label"));	// $NON-NLS-1$
		setToolTipText(OCBNls.RESBUNDLE.getString("ShowDistributeBoxAction.tooltip"));	// $NON-NLS-1$
		setId(ACTION_ID);
		setImageDescriptor(ImageDescriptor.createFromFile(getClass(), OCBNls.RESBUNDLE.getString("ShowDistributeBoxAction.image")));	// $NON-NLS-1$
		setHoverImageDescriptor(getImageDescriptor());
		setChecked(false);
	}

	/**
	 * Initializes the enable of this action based on the current selection.
	 */
	protected void handleSelectionChanged() {	
		List selection = getSelectedObjects();
		// The box is managed by the root edit part of the editor, not by any selected part, so
		// nothing happens unless that root supports distribution.
		CompositionGraphicalEditPart eppart = DistributeAction.getRootEditPart(getEditorPart());
		if (eppart instanceof IDistributableEditPart) {
			// A null selection means no box: for example, two selected parts, or the action
			// unchecked, both clear it.
			if (!DistributeAction.isValidForDistribute(selection)
				 || !isChecked() || (selection.size() < 3))
				selection = null;
			((IDistributableEditPart) eppart).setSelectedObjects(selection);
		}
	}

	/**
	 * Toggles the distribute box for the current selection.
	 */
	public void run() {
		boolean newBox;
		List initialObjects = getSelectedObjects();

		// Fewer than three valid objects cannot be distributed, so run ignores the request and the
		// checked state stays as it was.
		if (!DistributeAction.isValidForDistribute(initialObjects)
			 || (initialObjects.size() < 3))
			return;

		CompositionGraphicalEditPart eppart = DistributeAction.getRootEditPart(getEditorPart());
		if (!(eppart instanceof IDistributableEditPart))
			return;
		IDistributableEditPart parent = (IDistributableEditPart) eppart;

		// The new state is taken from the edit part, not from isChecked, and setChecked then
		// mirrors it so the two agree.
		newBox = !parent.isShowingDistributeBox();
		parent.setShowDistributeBox(newBox);
		if (!newBox)
			initialObjects = null;
		parent.setSelectedObjects(initialObjects);
		setChecked(newBox);
	}
}

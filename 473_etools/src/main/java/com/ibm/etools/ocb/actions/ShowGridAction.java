package com.ibm.etools.ocb.actions;

import com.ibm.etools.gef.ui.actions.SelectionAction;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.editparts.IGriddableEditPart;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

/**
 * ShowGridAction class.
 * 
 * Action to show/hide the grid.
 */
public class ShowGridAction extends SelectionAction {
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/** The action ID. */
	public static final String ACTION_ID = "ocm.SHOWGRID"; //$NON-NLS-1$
	
	/** Show grid property */
	public static final String SHOW_GRID = "Show grid"; //$NON-NLS-1$

	/**
	 * Constructor.
	 * @param part is the editor part
	 */
	public ShowGridAction(IEditorPart part) {
		super(part);
		
		setText(OCBNls.RESBUNDLE.getString("ShowGridAction.label"));	// $NON-NLS-1$
		setToolTipText(OCBNls.RESBUNDLE.getString("ShowGridAction.tooltip"));	// $NON-NLS-1$
		setId(ACTION_ID);
		setImageDescriptor(ImageDescriptor.createFromFile(getClass(), OCBNls.RESBUNDLE.getString("ShowGridAction.image")));	// $NON-NLS-1$
		setHoverImageDescriptor(getImageDescriptor());
		setChecked(false);
		setEnabled(false);
	}

	/**
	 * Initializes the enable of this action based on the current selection.
	 */
	protected void handleSelectionChanged() {	
		List list = getSelectedObjects();
		if (list.isEmpty() || !(list.get(0) instanceof IGriddableEditPart)) {
			setEnabled(false);
		} else {
			setEnabled(true);
		}		
	}

	/**
	 * Performs show grid
	 */
	public void run() {
		final List initialObjects;
		initialObjects = getSelectedObjects();
		
		if (initialObjects.isEmpty() || !(initialObjects.get(0) instanceof IGriddableEditPart)) {
			return;
		}
		IGriddableEditPart parent = (IGriddableEditPart) initialObjects.get(0);		
		// The grid state is toggled first, so the old value below is the negation of the new one.
		parent.setShowGrid(!parent.isShowingGrid());
		setChecked(parent.isShowingGrid());
		// Listeners such as GridPropertiesAction rely on this event to update their own
		// enablement.
		firePropertyChange(SHOW_GRID, new Boolean(!parent.isShowingGrid()), new Boolean(parent.isShowingGrid()));
	}
}

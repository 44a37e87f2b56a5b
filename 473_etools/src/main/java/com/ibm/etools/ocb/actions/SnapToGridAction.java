package com.ibm.etools.ocb.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.requests.ChangeBoundsRequest;
import com.ibm.etools.gef.ui.actions.SelectionAction;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.editparts.IAlignableEditPart;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

/**
 * SnapToGridAction class.
 * 
 * Action to snap the selected objects to the grid.
 */
public class SnapToGridAction extends SelectionAction {
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/** The action ID. */
	public static final String ACTION_ID = "ocm.SNAPTOGRID"; //$NON-NLS-1$

	/**
	 * Constructor.
	 * @param part is the editor part
	 */
	public SnapToGridAction(IEditorPart part) {
		super(part);
		
		setText(OCBNls.RESBUNDLE.getString("SnapToGridAction.label"));	// $NON-NLS-1$
		setToolTipText(OCBNls.RESBUNDLE.getString("SnapToGridAction.tooltip"));	// $NON-NLS-1$
		setId(ACTION_ID);
		setImageDescriptor(ImageDescriptor.createFromFile(getClass(), OCBNls.RESBUNDLE.getString("SnapToGridAction.image")));	// $NON-NLS-1$
		setHoverImageDescriptor(getImageDescriptor());
		setEnabled(false);
	}

	/**
	 * Returns a command that requests a zero-delta move of the given edit parts.
	 * @param initialObjects The objects to be moved
	 * @return The compound move command, or null if the objects are not alignable
	 */
	protected Command createMoveCommand(List initialObjects) {
		// A null result goes straight to execute from run.
		if (!isAlignable(initialObjects))
			return null;
		ChangeBoundsRequest req = new ChangeBoundsRequest("move"); //$NON-NLS-1$
		req.setEditParts(initialObjects);
		// A zero delta makes each part recompute its constraint, which for a part with grid
		// snapping places it on the grid without moving it.
		req.setMoveDelta(new Point(0, 0));
		req.setLocation(new Point(0, 0));
		CompoundCommand command = new CompoundCommand(OCBNls.RESBUNDLE.getString("Update_constraint_command")); //$NON-NLS-1$
		for (int i = 0; i < initialObjects.size(); i++) {
			EditPart child = (EditPart) initialObjects.get(i);
			Command cmd = child.getCommand(req);
			// Parts that refuse the request are skipped; the rest still snap.
			if (cmd != null)
				command.add(cmd);
		}
		return command;
	}

	/**
	 * Initializes the enable of this action based on the current selection.
	 */
	protected void handleSelectionChanged() {
		List selection = getSelectedObjects();
		// Only the first part's grid state decides; isAlignable is checked first so get(0) never
		// runs on an empty list.
		if (!isAlignable(selection)
			 || !((IAlignableEditPart) selection.get(0)).isShowingGrid())
			setEnabled(false);
		else
			setEnabled(true);
	}
	/**
	 * Returns the boolean to indicate whether the SnapToGrid should be enabled or disabled.
	 * Each of the selected objects must be an alignable edit part
	 * @param initialObjects is the list of selected edit parts
	 * @return true if the list is not empty and all selected objects are alignable edit parts
	 */
	protected boolean isAlignable(List initialObjects) {
		// An empty selection is never alignable, which also protects callers that read the first
		// element.
		if (initialObjects.isEmpty())
			return false;
		else
			for (int i = 0; i < initialObjects.size(); i++)
				if (!(initialObjects.get(i) instanceof IAlignableEditPart))
					return false;
		return true;
	}

	/**
	 * Performs the snap to grid.
	 */
	public void run() {
		execute(createMoveCommand(getSelectedObjects()));
	}

}

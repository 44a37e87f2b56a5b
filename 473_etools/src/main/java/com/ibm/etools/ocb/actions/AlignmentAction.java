package com.ibm.etools.ocb.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.ui.actions.SelectionAction;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.commands.AlignmentCommandRequest;
import com.ibm.etools.ocb.editparts.IAlignableEditPart;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

public class AlignmentAction extends SelectionAction {
	
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/**
	 * These values index resPrefix, so their order must match that array.
	 */
	public static final int LEFT_ALIGN = 0;
	public static final int CENTER_ALIGN = 1;
	public static final int RIGHT_ALIGN = 2;
	public static final int TOP_ALIGN = 3;
	public static final int MIDDLE_ALIGN = 4;
	public static final int BOTTOM_ALIGN = 5;
	public static final int MATCH_WIDTH = 6;
	public static final int MATCH_HEIGHT = 7;
	/**
	 * Each prefix builds the label, tooltip and image keys, and also serves as the action ID.
	 */
	private static final String[] resPrefix = new String[] {"AlignmentAction.left.", //$NON-NLS-1$
															"AlignmentAction.center.", //$NON-NLS-1$
															"AlignmentAction.right.", //$NON-NLS-1$
															"AlignmentAction.top.", //$NON-NLS-1$
															"AlignmentAction.middle.", //$NON-NLS-1$
															"AlignmentAction.bottom.", //$NON-NLS-1$
															"AlignmentAction.width.", //$NON-NLS-1$
															"AlignmentAction.height."}; //$NON-NLS-1$
	protected int fAlignType;

	/**
	 * Constructs an alignment action for the given part and alignment type.
	 * @param where the part whose editor is used to execute the action
	 * @param alignType the action's alignment type.
	 */
	public AlignmentAction(IEditorPart where, int alignType) {
		// An out-of-range alignment type falls back to left alignment instead of failing.
		super(where);
		
		// set the align type to one of the defined contants, or to a default type. 
		if (alignType >= 0 && alignType < resPrefix.length) {
			fAlignType = alignType;
		} else {
			fAlignType = LEFT_ALIGN;
		}
		
		String prefix = resPrefix[fAlignType];
		
		setText(OCBNls.RESBUNDLE.getString(prefix+"label")); //$NON-NLS-1$
		setToolTipText(OCBNls.RESBUNDLE.getString(prefix+"tooltip")); //$NON-NLS-1$
		// The image path comes from the bundle and is resolved relative to this class.
		setImageDescriptor(ImageDescriptor.createFromFile(getClass(), OCBNls.RESBUNDLE.getString(prefix+"image"))); //$NON-NLS-1$
		setHoverImageDescriptor(getImageDescriptor());
		setEnabled(true);
		// Uses the corrected type, so an invalid input gets the left-align ID.
		setId(getActionId(fAlignType));
		
	}
	
	/**
	 * Get the action Id for this alignment type.
	 * @param alignType the alignment type(constant defined above).
	 * @return String the Id for the action with the given alignment type.
	 */
	public static String getActionId(int alignType) {
		if (alignType >= 0 && alignType < resPrefix.length) {
			return resPrefix[alignType];
		} else {
			// Out-of-range types share the left-align ID, matching the constructor's fallback.
			return resPrefix[LEFT_ALIGN];
		}
	}
	
	/**
	 * Returns a command to align a list of edit parts.
	 */
	protected Command createAlignmentCommand(List list) {
		// if fewer than two alignable parts are selected, return null.
      if (!isAlignable(list) || list.size() < 2)
       	return null;

     	// Construct a new AlignmentCommandRequest.
     	AlignmentCommandRequest request = new AlignmentCommandRequest(fAlignType);
     	// The first selected part is the anchor that the others align to; it gets no command of
     	// its own.
     	request.setAnchorObject(list.get(0));
     	
     	// Create a command request for each of the selected parts and 
     	// add it to the Aggregate Command.
     	CompoundCommand command = new CompoundCommand(OCBNls.RESBUNDLE.getString("AlignmentAction.commandDescr")); //$NON-NLS-1$
     	// Starts at 1 so the anchor is skipped.
     	for(int i=1; i<list.size(); i++)  {
			Command c = ((EditPart)list.get(i)).getCommand(request);
			// Parts that give no executable command are silently left out, so the result may be
			// empty.
			if (c != null && c.canExecute()) 
				command.add(c);
     	}
     	return command;
	}
	
	/**
	 * @see com.ibm.etools.gef.ui.actions.SelectionAction#handleSelectionChanged()
	 */
	protected void handleSelectionChanged() {
		// only enabled if there is more than one selected part and all are IAlignableEditPart.
		List selectedParts = getSelectedObjects();
		
		// Uses the same two-or-more rule as createAlignmentCommand, so an enabled action always
		// builds a command.
		if (isAlignable(selectedParts) && selectedParts.size() > 1) {
			setEnabled(true);
		} else {
			setEnabled(false);
		}
	}
	
	/**
	 * Used to determine whether the list passed in is alignable. It is
	 * alignable if it is not empty and all the objects are
	 * IAlignableEditPart.
	 * @param list a <code>List</code> of objects to be tested from alignable.
	 * @return boolean.
	 */
	protected boolean isAlignable(List list) {
		// if there are no parts selected, return false.
		if (list.isEmpty())
			return false;
		
		for (int i=0; i<list.size(); i++) {
			// A single part that is not alignable disables the whole selection.
			if (!(list.get(i) instanceof IAlignableEditPart))
				return false;
		}
		
		// all the parts are alignable.
		return true;
	}

	/**
	 * @see com.ibm.etools.gef.ui.actions.SelectionAction#run()
	 */
	public void run() {
		// A null command is passed to execute when the selection is not alignable.
		execute(createAlignmentCommand(getSelectedObjects()));
	}
}

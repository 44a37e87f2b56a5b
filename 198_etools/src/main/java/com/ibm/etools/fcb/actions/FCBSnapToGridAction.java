/*
 * Builds a move command for the selected parts from a move request with zero delta and zero
 * location. Any position change therefore comes from how each edit part answers that request. The
 * per-part commands are merged into one command and executed. The action is enabled only while the
 * root composite edit part shows the grid and at least one selected model is a Node. The
 * getSelectedObjects override returns an empty list unless the first selected object is an
 * EditPart.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.commands.IFCBCommandLabels;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

public class FCBSnapToGridAction extends SelectionAction {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	private static final String ACTION_LABEL = FCBPlugin.getString("SnapToGridAction.label"); //$NON-NLS-1$
	private static final String ACTION_TOOLTIP = FCBPlugin.getString("SnapToGridAction.tooltip"); //$NON-NLS-1$

    public FCBSnapToGridAction(IEditorPart editorPart) {
        super(editorPart);
     }
    
    public static RetargetAction createRetargetAction() {
    	return (RetargetAction)init(new RetargetAction(null, null));
    }
    
	protected void init() {
		setLazyEnablementCalculation(false);
		init(this);
	}

	protected static IAction init(IAction action) {
        action.setId("com.ibm.etools.mft.fcb.action.SnapToGrid"); //$NON-NLS-1$
        action.setText(ACTION_LABEL);
        action.setToolTipText(ACTION_TOOLTIP);
        action.setImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/gridsnap_obj.gif")); //$NON-NLS-1$
        action.setDisabledImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/dlcl16/gridsnap_obj.gif")); //$NON-NLS-1$
    	action.setEnabled(false);
    	return action;
    }
    
    protected Command createMoveCommand(List parts) {
    	// The request carries no displacement of its own: both the delta and the location are (0,
    	// 0).
    	ChangeBoundsRequest moveReq = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		moveReq.setEditParts(parts);
		moveReq.setMoveDelta(new Point(0, 0));
		moveReq.setLocation(new Point(0, 0));

		CompoundCommand snapToGridCommand = new CompoundCommand(IFCBCommandLabels.MOVE);
		for (Iterator iter = parts.iterator(); iter.hasNext();) {
			EditPart ep = (EditPart) iter.next();
			// Parts that give no command for a move request are skipped instead of breaking the
			// compound command.
			Command command = ep.getCommand(moveReq);
			if (command == null)
				continue;
			snapToGridCommand.add(command);
		}

    	// unwrap returns the single command directly when there is only one, an unexecutable
    	// command when there are none, and the compound otherwise.
    	return snapToGridCommand.unwrap();
    }
    
    public void run() {
    	execute(createMoveCommand(getSelectedObjects()));
    }
    
    protected boolean calculateEnabled() {
		FCBCompositeEditPart rootEditPart = 
			(FCBCompositeEditPart)((FCBGraphicalEditorPart)getWorkbenchPart()).getPrimaryViewer().getRootEditPart().getContents();
		// Snapping is only offered while the grid is visible.
		if (!rootEditPart.isShowingGrid())
			return false;
		for (Iterator iter = getSelectedObjects().iterator(); iter.hasNext(); ) {
    		Object model = ((EditPart)iter.next()).getModel();
			// One selected Node model is enough to enable the action, even in a mixed selection.
			if (model instanceof Node)
				return true;
    	}
    	return false;
    }

    protected List getSelectedObjects() {
		List selectedObjects = super.getSelectedObjects();
		if (selectedObjects.isEmpty())
			return Collections.EMPTY_LIST;
		if (!(selectedObjects.get(0) instanceof EditPart))
			return Collections.EMPTY_LIST;
		return selectedObjects;
    }
}

/*
 * Sets one fixed orientation code on every selected FCMNode whose rotation differs from it, as a
 * single undoable compound command. Each instance is built for one code, and init gives it the
 * matching id and label. createRetargetAction uses the same init, so retarget and local actions
 * share ids. The getSelectedObjects override turns a selection whose first element is not an
 * EditPart into an empty list before run or calculateEnabled cast its elements.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.commands.FCBUpdateNodeRotationCommand;
import com.ibm.etools.fcb.commands.IFCBCommandLabels;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

public class FCBRotationAction extends SelectionAction {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
    private static final String ACTION_LABEL__L2R = FCBPlugin.getString("OrientationAction_L2R.label"); //$NON-NLS-1$
    private static final String ACTION_LABEL__R2L = FCBPlugin.getString("OrientationAction_R2L.label"); //$NON-NLS-1$
    private static final String ACTION_LABEL__T2B = FCBPlugin.getString("OrientationAction_T2B.label"); //$NON-NLS-1$
    private static final String ACTION_LABEL__B2T = FCBPlugin.getString("OrientationAction_B2T.label"); //$NON-NLS-1$
	        
    /**
     * Orientation code; init maps 0 to the left-to-right label, 1 to right-to-left, 2 to
     * top-to-bottom and 3 to bottom-to-top.
     */
    private int rotation = 0;

    public FCBRotationAction(FCBGraphicalEditorPart part, int rotation) {
    	super(part);
    	this.rotation = rotation;
    	setLazyEnablementCalculation(false);
    	init(this, rotation);
    }
    
    public static RetargetAction createRetargetAction(int rotation) {
    	return (RetargetAction)init(new RetargetAction(null, null), rotation);
    }
    
    protected static IAction init(IAction action, int rotation) {
        switch (rotation) {
    		case 0:
            	action.setId("com.ibm.etools.mft.fcb.action.RotateLeftToRight"); //$NON-NLS-1$
            	action.setText(ACTION_LABEL__L2R);
            	break;
    
    		case 1:
            	action.setId("com.ibm.etools.mft.fcb.action.RotateRightToLeft"); //$NON-NLS-1$
     			action.setText(ACTION_LABEL__R2L);
            	break;
    	
    		case 2:
            	action.setId("com.ibm.etools.mft.fcb.action.RotateTopToBottom"); //$NON-NLS-1$
            	action.setText(ACTION_LABEL__T2B);
    			break;
			
    		case 3:
            	action.setId("com.ibm.etools.mft.fcb.action.RotateBottomToTop"); //$NON-NLS-1$
            	action.setText(ACTION_LABEL__B2T);
            	break;
            	
    		// Any other code leaves the id and text unset, but the action is still disabled below.
    		default:
			break;
    	}
        
        action.setEnabled(false);
    	return action;
    }
    
    public void run() {
    	// If every selected node already has this rotation, the compound command passed to execute
    	// holds no sub-commands.
    	execute(createRotateCommand(getSelectedObjects()));
    }

    protected Command createRotateCommand(List parts) {
    	if (parts == null || parts.isEmpty())
    		return null;
		CompoundCommand result = new CompoundCommand(IFCBCommandLabels.ROTATE);
		// The loop reads the current selection again; the parts argument only decides the early
		// null return.
		List selectedObjects = getSelectedObjects();
		for (Iterator iter = selectedObjects.iterator(); iter.hasNext(); ) {
			EditPart part = (EditPart)iter.next();
			Object model = part.getModel();
			
			if (model instanceof FCMNode) {
        		FCMNode node = (FCMNode)model;
        		// Nodes already at the target are skipped; for example, with rotation 2, a node
        		// already at 2 adds nothing to the command.
        		if (rotation != node.getRotation().getValue())
        			result.add(new FCBUpdateNodeRotationCommand(node, rotation));

			}				
		}
    	return result;
    }

    /**
     * Returns true as soon as one selected model is an FCMNode, so a mixed selection of nodes and
     * other parts is enough.
     */
    public boolean calculateEnabled() {
    	for (Iterator iter = getSelectedObjects().iterator(); iter.hasNext(); ) {
    		Object model = ((EditPart)iter.next()).getModel();
			if (model instanceof FCMNode)
				return true;
    	}
    	return false;
    }

    /**
     * Only the first element is type-checked; an empty selection or a non-EditPart first element
     * gives an empty list.
     */
    protected List getSelectedObjects() {
		List selectedObjects = super.getSelectedObjects();
		if (selectedObjects.isEmpty())
			return Collections.EMPTY_LIST;
		if (!(selectedObjects.get(0) instanceof EditPart))
			return Collections.EMPTY_LIST;
		return selectedObjects;
	}
}

/*
 * Toggle that shows a distribute box on the root composite edit part for the selected
 * distributable objects when it is checked and more than one such object is selected. run and
 * calculateEnabled both pass the current list, or null, to the root edit part. Because of that,
 * the box follows selection changes as well as toggles of the check state. Filtering of the
 * selection and lookup of the root edit part come from FCBDistributeAction helpers.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.List;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

public class FCBShowDistributeBoxAction extends SelectionAction {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	private static final String ACTION_LABEL = FCBPlugin.getString("ShowDistributeBoxAction.label"); //$NON-NLS-1$
	private static final String ACTION_TOOLTIP = FCBPlugin.getString("ShowDistributeBoxAction.tooltip"); //$NON-NLS-1$

    public FCBShowDistributeBoxAction(IEditorPart editorPart) {
        super(editorPart);
    }
    
    public static RetargetAction createRetargetAction() {
    	return (RetargetAction)init(new RetargetAction(null, null));
    }

	protected void init() {
		// Eager enablement matters here because calculateEnabled also refreshes the root's box on
		// every selection update.
		setLazyEnablementCalculation(false);
		init(this);
	}

    protected static IAction init(IAction action) {
    	action.setId("com.ibm.etools.mft.fcb.action.ShowDistributeBox"); //$NON-NLS-1$
    	action.setText(ACTION_LABEL);
    	action.setToolTipText(ACTION_TOOLTIP);
    	action.setImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/distributebox_obj.gif")); //$NON-NLS-1$
    	action.setDisabledImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/dlcl16/distributebox_obj.gif")); //$NON-NLS-1$
    	action.setEnabled(false);
    	// The toggle starts unchecked, so no box is shown until the user turns it on.
    	action.setChecked(false);
        return action;
	}
    
	public void run() {
		List selectedObjects = FCBDistributeAction.getDistributableObjects(getSelectedObjects());
		FCBCompositeEditPart rootEditPart = FCBDistributeAction.getFCBRootEditPart(getWorkbenchPart());
		// Passing null clears the box when the toggle has just been unchecked.
		rootEditPart.setSelectedDistributableObjects(isChecked() ? selectedObjects : null);
	}

	protected boolean calculateEnabled() {
		List selectedObjects = FCBDistributeAction.getDistributableObjects(getSelectedObjects());
		FCBCompositeEditPart rootEditPart = FCBDistributeAction.getFCBRootEditPart(getWorkbenchPart());
		// At least two distributable objects are needed; with one selected, the action is
		// disabled.
		boolean enabled = selectedObjects.size() > 1;

		// Unchecking on disable means a later selection of two or more objects does not bring the
		// box back on its own.
		if (!enabled)
			setChecked(false);
		// Runs on each recalculation, so while checked the box tracks the changing selection.
		rootEditPart.setSelectedDistributableObjects(isChecked() ? selectedObjects : null);
		return enabled;
	}

}

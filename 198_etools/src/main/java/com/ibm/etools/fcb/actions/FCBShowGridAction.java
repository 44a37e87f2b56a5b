/*
 * Toggle that shows or hides the grid on the root composite edit part of the editor's primary
 * viewer. The checked state is kept in the plugin preferences, so each new editor or retarget
 * action starts from the last choice. init restores that state and then calls run, so the grid
 * matches the preference as soon as the action is created. The action is always enabled.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

public class FCBShowGridAction extends EditorPartAction {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	private static final String ACTION_LABEL = FCBPlugin.getString("ShowGridAction.label"); //$NON-NLS-1$
	private static final String ACTION_TOOLTIP = FCBPlugin.getString("ShowGridAction.tooltip"); //$NON-NLS-1$

	/**
	 * Preference key built from the fully qualified class name plus ".checked".
	 */
	private static final String PROPERTY_IS_CHECKED = FCBShowGridAction.class.getName() + "." + "checked"; //$NON-NLS-1$ //$NON-NLS-2$
    
    public FCBShowGridAction(IEditorPart editorPart) {
        super(editorPart);
    }

	public static RetargetAction createRetargetAction() {
    	return (RetargetAction)init(new RetargetAction(null, null));
    }
	    
    protected void init() {
		setLazyEnablementCalculation(false);
		init(this);
		// Applies the restored check state at creation; this needs the primary viewer to already
		// have composite contents.
		run();
	}

	protected static IAction init(IAction action) {
    	action.setId("com.ibm.etools.mft.fcb.action.ShowGrid"); //$NON-NLS-1$
        action.setText(ACTION_LABEL);
        action.setToolTipText(ACTION_TOOLTIP);
        action.setImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/grid_obj.gif")); //$NON-NLS-1$
        action.setDisabledImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/dlcl16/grid_obj.gif")); //$NON-NLS-1$
        action.setEnabled(true);
        // Both the local action and any retarget action start from the stored preference, which
        // reads as false if never set.
        action.setChecked(FCBPlugin.getDefault().getPluginPreferences().getBoolean(PROPERTY_IS_CHECKED));
        return action;
    }
    
    public void run() {
    	final FCBGraphicalEditorPart editor = (FCBGraphicalEditorPart)getEditorPart();
		final FCBCompositeEditPart rootEditPart = (FCBCompositeEditPart)editor.getPrimaryViewer().getRootEditPart().getContents();
    	
		rootEditPart.setShowGrid(isChecked());
		
		// Written back on each toggle so the next init picks up the user's latest choice.
		FCBPlugin.getDefault().getPluginPreferences().setValue(PROPERTY_IS_CHECKED, isChecked());
	}

	protected boolean calculateEnabled() {
		return true;
	}
}

/*
 * Toggles the Manhattan connection setting of the flow editor's root composite edit part and keeps
 * the checked state in the plug-in preferences. The static init(IAction) sets the id, label,
 * tooltip, icons and the initial checked state read from the stored preference. It is shared by
 * the editor-bound action and by the workbench retarget action from createRetargetAction. The
 * instance init() applies that setup and then calls run(), so the diagram matches the stored
 * preference as soon as the action is built.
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

/**
 * Action used for turning on and off manhattan style connections
 */
public class FCBUseManhattanAction extends EditorPartAction {

    /**
     * The Copyright Constant
     */
    public static final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Software 2002, 2007 - All " //$NON-NLS-1$
            + "Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
            + "ADP Schedule Contract with Acme Software"; //$NON-NLS-1$

    private static final String ACTION_LABEL = FCBPlugin
            .getString("UseManhattanAction.label"); //$NON-NLS-1$

    private static final String ACTION_TOOLTIP = FCBPlugin
            .getString("UseManhattanAction.tooltip"); //$NON-NLS-1$

	/**
	 * Preference key made of the fully qualified class name plus ".checked"; init reads it and run
	 * writes it, so moving or renaming the class changes the key and loses the stored state.
	 */
	private static final String PROPERTY_IS_CHECKED = FCBUseManhattanAction.class.getName() + "."+"checked";

    /**
     * This constructs a new action with associated editor.
     * 
     * @param part
     *            Associated editor part.
     */
    public FCBUseManhattanAction(IEditorPart part) {
        super(part);
    }

    /**
     * create a new retarget action
     * 
     * @return
     */
    public static RetargetAction createRetargetAction() {
        // The retarget action starts with null id and text; init then gives it the USE_MANHATTAN
        // id, which is also the id of the editor-bound action.
        return (RetargetAction) init(new RetargetAction(null, null));
    }

    protected void init() {
        // Enablement is computed eagerly; calculateEnabled returns true in every case.
        setLazyEnablementCalculation(false);
        init(this);
        // Pushes the checked state loaded by init into the diagram right away, so the editor must
        // already have its primary viewer and contents when init runs.
        run();
    }

    /* Static */
    protected static IAction init(IAction action) {
        action.setId(IFCBActionConstants.USE_MANHATTAN);
        action.setText(ACTION_LABEL);
        action.setToolTipText(ACTION_TOOLTIP);
        action
                .setImageDescriptor(FCBUtils
                        .getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/use_manhattan.gif")); //$NON-NLS-1$
        action
                .setDisabledImageDescriptor(FCBUtils
                        .getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/dlcl16/use_manhattan.gif")); //$NON-NLS-1$
        action.setEnabled(true);
        // The preference getBoolean gives false for a key never stored, so the first use starts
        // unchecked.
        action.setChecked(FCBPlugin.getDefault().getPluginPreferences()
                .getBoolean(PROPERTY_IS_CHECKED));
        return action;
    }

    /*
     * @see Action#run
     */
    public void run() {

        // The casts require an FCBGraphicalEditorPart whose root contents is an
        // FCBCompositeEditPart; any other editor or content fails with a ClassCastException.
        Object root = ((FCBGraphicalEditorPart) getEditorPart())
                .getPrimaryViewer().getRootEditPart().getContents();
        ((FCBCompositeEditPart) root)
                .setUseManhattan(isChecked());
        // Writing the state back lets the next action created by init start with the same checked
        // value.
        FCBPlugin.getDefault().getPluginPreferences().setValue(
                PROPERTY_IS_CHECKED, isChecked());
    }

    // always enabled
    protected boolean calculateEnabled() {
        return true;
    }
}

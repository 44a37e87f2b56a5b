/*
 * Toggles whether flow nodes show screen thumbnails, keeping the plugin preference, the editor
 * setting and the check mark in step. run flips the stored preference and pushes the new value to
 * the editor. It then refreshes and resizes each flow node edit part and spreads the nodes apart
 * if the new sizes make them overlap. The static init gives this action and the retarget action
 * the same id, texts and checked state.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.sfm.flow.FlowPlugin;
import com.ibm.etools.sfm.flow.SFMFlowGraphicalEditorPart;
import com.ibm.etools.sfm.flow.editpart.SFMFlowNodeEditPart;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

public class SFMToggleNodeDisplayAction extends EditorPartAction {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	private static final String ACTION_LABEL = MsgsPlugin
			.getString("SFMToggleNodeDisplayAction.ACTION_LABEL"); //$NON-NLS-1$

	/**
	 * The preference value is the only stored state of the toggle.
	 */
	public static final String PREF_KEY = "FLOW_EDITOR_DISPLAY_SCREEN_THUMBNAILS";//$NON-NLS-1$

	public SFMToggleNodeDisplayAction(SFMFlowGraphicalEditorPart editor) {
		super(editor);
	}

	public void run() {
		// The new value is the negation of the stored one. For example, stored false makes the
		// preference, the editor setting and the check mark all true.
		boolean initialSetting = FlowPlugin.getDefault().getPreferenceStore()
				.getBoolean(PREF_KEY);
		FlowPlugin.getDefault().getPreferenceStore().setValue(PREF_KEY,
				!initialSetting);
		((SFMFlowGraphicalEditorPart) getWorkbenchPart())
				.setDisplayScreensAsThumbnails(!initialSetting);
		setChecked(!initialSetting);

		FCBCompositeEditPart rootEditPart = (FCBCompositeEditPart) ((FCBGraphicalEditorPart) getEditorPart())
				.getPrimaryViewer().getRootEditPart().getContents();
		List editParts = rootEditPart.getAllEditParts();
		for (Iterator iterator = editParts.iterator(); iterator.hasNext();) {
			Object editPart = (Object) iterator.next();
			// Only flow node edit parts are refreshed and resized; other parts are left as they
			// are.
			if (editPart instanceof SFMFlowNodeEditPart) {
				((SFMFlowNodeEditPart) editPart).refresh();
				((SFMFlowNodeEditPart) editPart).updateSize();
			}
		}

		// spread out the nodes if the resized nodes now overlap
		SFMDistributeAction distributeAction = new SFMDistributeAction(
				(FCBGraphicalEditorPart) getEditorPart(),
				24);
		// The distribute action is created with 24 and runs only when the resized nodes overlap.
		distributeAction.runIfOverlap();
	}

	protected boolean calculateEnabled() {
		return true;
	}

	protected void init() {
		// With eager calculation and a calculateEnabled that always returns true, the action stays
		// enabled.
		setLazyEnablementCalculation(false);
		init(this);
	}

	/**
	 * The checked state is read from the preference when the action is created, so it reflects
	 * earlier toggles.
	 */
	protected static IAction init(IAction action) {
		action.setId("com.ibm.etools.sfm.flow.actions.UseTerminalImage");
		action.setText(ACTION_LABEL);
		action.setToolTipText(FlowPlugin
				.getResourceString("FLOW_EDITOR_DISPLAY_SCREEN_THUMBNAILS_TOOLTIP")); //$NON-NLS-1$
		action.setImageDescriptor(FlowPlugin
				.createImageDescriptor("icons/terminal.gif")); //$NON-NLS-1$
		action.setEnabled(true);
		action.setChecked(FlowPlugin.getDefault().getPreferenceStore()
				.getBoolean(PREF_KEY));
		return action;
	}

	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

}

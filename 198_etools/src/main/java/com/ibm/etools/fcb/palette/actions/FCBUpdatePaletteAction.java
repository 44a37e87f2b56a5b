/*
 * Asks the user to confirm, then resets the editor's palette to its defaults. The action is
 * enabled only while the palette root reports that it is not in its original state. init registers
 * the action with the palette root as a dependent action. The editor part must be an
 * FCBGraphicalEditorPart.
 */
package com.ibm.etools.fcb.palette.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Updates the Palette to default values.
 */
public class FCBUpdatePaletteAction extends EditorPartAction{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String ACTION_LABEL = FCBPlugin
	.getString("UpdatePaletteAction.label");
	private static final String ACTION_TOOLTIP = FCBPlugin
	.getString("UpdatePaletteAction.tooltip");
	
	/**
	 * Constructs a <code>FCBUpdatePaletteAction</code> using the specified part.
	 * 
	 * @param part The part for this action
	 */
	public FCBUpdatePaletteAction(FCBGraphicalEditorPart part) {
		super(part);
	}

	/**
	 * Initializes the UpdatePaletteAction for the generic configuration for WorkBench Action Bars.
	 * 
	 * @return RetargetAction
	 */
	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	/**
	 * @see org.eclipse.ui.actions.WorkbenchPartAction#init()
	 */
	protected void init() {
		// With lazy calculation off, update computes and stores enablement right away instead of
		// on each query.
		setLazyEnablementCalculation(false);
		init(this);
		// init(this) has just disabled the action, so enablement is recomputed at once from the
		// palette's current state.
		setEnabled(calculateEnabled());
		((FCBGraphicalEditorPart)getEditorPart()).getPaletteRoot().addDependentAction(this);
	}

	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.mft.fcb.action.PaletteUpdate"); //$NON-NLS-1$
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);
		action.setEnabled(false);
		return action;
	}

	/**
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// openQuestion waits for the user's answer and returns true only for yes; any other answer
		// leaves the palette unchanged.
		boolean result =MessageDialog.openQuestion(
				FCBPlugin.getInstance().getShell(), FCBPlugin
				.getString("UpdatePaletteAction.Question.title"), //$NON-NLS-1$
				FCBPlugin
				.getString("UpdatePaletteAction.Question.message")); //$NON-NLS-1$
		if (result == true) {
			((FCBGraphicalEditorPart)getEditorPart()).getPaletteRoot().resetToDefaults();
		}
		
	}

	/**
	 * @see org.eclipse.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {		
		// An unmodified palette has nothing to reset, so the action is disabled while the palette
		// is in that state.
		return !((FCBGraphicalEditorPart)getEditorPart()).getPaletteRoot().isOriginalState();
	}
	
}

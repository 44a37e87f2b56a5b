/*
 * Offers a revert command for an FCB graphical editor. It is enabled only when the editor reports
 * unsaved changes, and when run it asks the user to confirm in a question dialog before telling
 * the editor to revert.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Revert Action.
 */
public class FCBEditorRevertAction
	extends EditorPartAction
{
	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Northwind Labs";


	/**
	 * Constructs a new Revert Action. 
	 */
	public FCBEditorRevertAction(FCBGraphicalEditorPart editorPart)
	{
		super(editorPart);
		setId(IFCBActionConstants.REVERT);
		setLazyEnablementCalculation(false);
		// Starts disabled, so revert stays unavailable until enablement is recalculated and finds
		// the editor dirty.
		setEnabled(false);
	}

	/**
	 * Runs this action.
	 */
	public void run()
	{
		boolean confirm = MessageDialog.openQuestion(
			FCBPlugin.getInstance().getShell(),
			FCBPlugin.getString("RevertEditorAction.Question.title"),
			FCBPlugin.getString("RevertEditorAction.Question.message"));
		// Declining the question leaves the editor's contents untouched.
		if (confirm)
		{
			((FCBGraphicalEditorPart)getEditorPart()).revert();
		}
	}

	/**
	 * Calculates the enablement state of this action.
	 */
	protected boolean calculateEnabled()
	{
		return getEditorPart().isDirty();
	}
}

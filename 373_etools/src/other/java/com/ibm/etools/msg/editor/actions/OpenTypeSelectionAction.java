/*
 * Action that jumps from a selected element, attribute or message to its type definition. It works
 * only while an MXSDEditor is active, using that editor's OpenOnSelectionHelper. The model object
 * comes from the first selected item when that item implements IOpenTypeSelectionActionProvider.
 * refreshEnablement sets the label and enabled state from the helper, and run passes the same
 * object to openTypeDefinitionSelection.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;

/**
 * This supports the action that allows you navigate to the point of declaration
 * for the current type.
 */

public class OpenTypeSelectionAction extends AbstractSelectionAction {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$
	public static final String ACTION_ID = "com.ibm.etools.msg.editor.openTypeSelection"; //$NON-NLS-1$

	public OpenTypeSelectionAction() {
		super();
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	/**
	 * Any other editor, or no editor, yields null, which disables the action and makes run do
	 * nothing.
	 */
	public OpenOnSelectionHelper getOpenOnSelectionHelper() {
		AbstractMSGEditor activeEditor = getActiveEditor();
		if (activeEditor instanceof MXSDEditor) {
			return ((MXSDEditor) activeEditor).getOpenOnSelectionHelper();
		}
		return null;
	}

	public void run() {
		OpenOnSelectionHelper openHelper = getOpenOnSelectionHelper();
		Object selection = getOpenTypeSelection();
		if (openHelper != null && selection != null) {
			openHelper.openTypeDefinitionSelection(selection);
		}
	}

	protected void refreshEnablement() {

		boolean enable = false;
		
		Object selection = getOpenTypeSelection();
		OpenOnSelectionHelper openHelper = getOpenOnSelectionHelper();
		if (selection != null && openHelper != null) {
			// The label is updated before the enable check. When nothing qualifies, the previous
			// text stays and the action is only disabled.
			setText(openHelper.getOpenTypeDefinitionLabel(selection));
			enable = openHelper.canExecuteOpenTypeDefinition(selection);
		}
		setEnabled(enable);
	}

	protected Object getOpenTypeSelection() {
		Object firstSelection = WorkbenchUtil.getSelection(getSelection());
		OpenOnSelectionHelper openHelper = getOpenOnSelectionHelper();
		if (firstSelection != null && openHelper != null && firstSelection instanceof IOpenTypeSelectionActionProvider) {
			return ((IOpenTypeSelectionActionProvider) firstSelection).getOpenTypeSelection();
		}
		return null;
	}
	

}

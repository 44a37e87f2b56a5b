/*
 * Opens the type definition of the current selection, by handing the work to the open-on-selection
 * helper of the active MXSD editor. getOpenTypeSelection asks the selected object, through
 * IOpenTypeSelectionActionProvider, which object to open. refreshEnablement uses that object and
 * the helper to set the label and enabled state, and run uses them to open the definition. When
 * either is null the action stays disabled and run has no effect.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;

/**
 * This action delegates to the active editors OpenOnSelectionHelper to provide the following functionality:
 * <ul>
 * <li>open the type definition of the selected object</li>
 * </ul>
 */
public class OpenTypeSelectionAction extends AbstractSelectionAction {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$

	/**
	 * Stable and unique action ID.
	 */
	public static final String ACTION_ID = "com.ibm.etools.sfm.msg.editor.openTypeSelection"; //$NON-NLS-1$

	/**
	 * Constructor for OpenTypeSelectionAction.
	 */
	public OpenTypeSelectionAction() {
		// The action definition ID matches the action ID so the command with that ID, and its key
		// bindings, drive this action.
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	/**
	 * @return OpenOnSelectionHelper
	 */
	public OpenOnSelectionHelper getOpenOnSelectionHelper() {
		AbstractMSGEditor editor = getActiveEditor();
		// Editors other than MXSDEditor have no helper here, so the action is inert for them.
		if (editor instanceof MXSDEditor) {
			return ((MXSDEditor) editor).getOpenOnSelectionHelper();
		}
		return null;
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		OpenOnSelectionHelper helper = getOpenOnSelectionHelper();
		Object selection = getOpenTypeSelection();
		// Re-fetched rather than cached, since the active editor and selection can change between
		// enablement and execution.
		if (helper != null && selection != null) {
			helper.openTypeDefinitionSelection(selection);
		}
	}

	/**
	 * @see com.ibm.etools.msg.editor.actions.AbstractSelectionAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		// Disabled by default; the label from the helper is applied only when both a target and a
		// helper are present.
		boolean enablement = false;
		Object selection = getOpenTypeSelection();
		OpenOnSelectionHelper helper = getOpenOnSelectionHelper();
		if (selection != null && helper != null) {
			setText(helper.getOpenTypeDefinitionLabel(selection));
			enablement = helper.canExecuteOpenTypeDefinition(selection);
		}
		setEnabled(enablement);
	}

	protected Object getOpenTypeSelection() {
		Object result = null;
		// WorkbenchUtil extracts the selected object from the current selection.
		Object viewerSelection = WorkbenchUtil.getSelection(getSelection());
		
		OpenOnSelectionHelper helper = getOpenOnSelectionHelper();
		if (viewerSelection != null && helper != null) {
			// A selection that does not implement the provider interface yields null, which
			// disables the action.
			if (viewerSelection instanceof IOpenTypeSelectionActionProvider) {
				result = ((IOpenTypeSelectionActionProvider) viewerSelection).getOpenTypeSelection();
			}
		}
		return result;
	}
}

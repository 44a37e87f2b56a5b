/*
 * Connects the workbench's global undo and redo handlers to whichever ConfigurationEditor becomes
 * active, attaching a command manager on first activation.
 */
package com.ibm.etools.websphere.tools.editor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

public class ConfigurationEditorActionBarContributor extends EditorActionBarContributor {
	protected ConfigurationEditor editor;
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
public ConfigurationEditorActionBarContributor() {
	super();
}
public void setActiveEditor(IEditorPart targetEditor) {
	super.setActiveEditor(targetEditor);
	// Re-activating the editor already tracked does nothing.
	if (targetEditor == null || targetEditor.equals(editor))
		return;

	if (targetEditor instanceof ConfigurationEditor) {
		editor = (ConfigurationEditor) targetEditor;
		// The first activation obtains a manager keyed by the editor's resource and attaches it.
		if (editor.getCommandManager() == null) {
			CommandManager manager = EditorManager.getCommandManager(true, editor.getResource());
			editor.setCommandManager(manager);
		}
		// update fires the actions event, so the undo and redo labels reflect the current stacks
		// before being installed as handlers.
		editor.getCommandManager().update();
		getActionBars().setGlobalActionHandler("undo", editor.getUndoAction()); //$NON-NLS-1$
		getActionBars().setGlobalActionHandler("redo", editor.getRedoAction()); //$NON-NLS-1$
		getActionBars().updateActionBars();
	}
}
}

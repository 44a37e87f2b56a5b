/*
 * Undo action that reverts the last command on the RDB command stack. It mirrors the redo action:
 * it requires an attached editor and an OK validate-edit state, mutes rename-helper notifications
 * around the undo, and then updates the editor's dirty flag and view. update takes the enabled
 * state, menu text and description from the stack's current undo command.
 */
package com.ibm.etools.rdbedit.editors.utilities;

import com.ibm.etools.sqlmodel.SQLModelRenameHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.edit.ui.action.UndoAction;

public class RDBEditorUndoAction extends UndoAction {
	
	RDBEditor fEditor = null;

	public void run() {
		// Returns at once if setEditor was never called or no domain is set.
		if (fEditor == null || domain == null) return;
        if (domain instanceof RDBEditorEditingDomain) {
        	// The undo runs only when validation severity is exactly OK.
        	if ( fEditor.getValidateEditListener().validateState().getSeverity() == IStatus.OK ) {
				// Notifications are disabled just for the undo call and re-enabled immediately
				// after it.
				SQLModelRenameHelper.instance().enableNotifyListeners( false );
				((RDBEditorEditingDomain) domain).getRDBCommandStack().undo();
				SQLModelRenameHelper.instance().enableNotifyListeners( true );
				fEditor.updateDirtyStatus();
				fEditor.editorRefresh();
        	}
        }
	}

	/**
	 * @see org.eclipse.emf.edit.ui.action.CommandActionHandler#update()
	 */
	public void update() {
		OverrideableCommand mostRecentCommand = null;
        // Unlike the redo update, this checks the domain type before casting; for any other domain
        // the action keeps its enabled state and shows empty labels.
        if (domain != null && domain instanceof RDBEditorEditingDomain) {
			mostRecentCommand = ((RDBEditorEditingDomain) domain).getRDBCommandStack().getUndoCommand();
			setEnabled(((RDBEditorEditingDomain) domain).getRDBCommandStack().canUndo());
		}
		// A missing command or label gives menu text formatted with an empty string.
		if (mostRecentCommand != null && mostRecentCommand.getLabel() != null) {
			setText(EMFEditUIPlugin.getPlugin().getString("_UI_Undo_menu_item", new Object [] { mostRecentCommand.getLabel() }));
		} else {
			setText(EMFEditUIPlugin.getPlugin().getString("_UI_Undo_menu_item", new Object [] { "" }));
		}
		// The simple description is the fallback when the command has no description.
		if (mostRecentCommand != null && mostRecentCommand.getDescription() != null) {
			setDescription(EMFEditUIPlugin.getPlugin().getString("_UI_Undo_menu_item_description", new Object [] { mostRecentCommand.getDescription() }));
		} else {
			setDescription(EMFEditUIPlugin.getPlugin().getString("_UI_Undo_menu_item_simple_description"));
		}
	}

	public void setEditor(RDBEditor editor) {
		fEditor = editor;
	}

}

/*
 * Redo action that replays the next command on the RDB command stack. It does so only when an
 * editor is attached and the editor's validate-edit check reports OK. Rename-helper notifications
 * are switched off during the redo, after which the editor's dirty flag and view are refreshed.
 * update rebuilds the enabled state, menu text and description from the stack's pending redo
 * command.
 */
package com.ibm.etools.rdbedit.editors.utilities;

import com.ibm.etools.sqlmodel.SQLModelRenameHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.edit.ui.action.RedoAction;

public class RDBEditorRedoAction extends RedoAction {
	
	RDBEditor fEditor = null;

	public void run() {
		// Does nothing until setEditor has supplied an editor and a domain has been set.
		if (fEditor == null || domain == null) return;
        if (domain instanceof RDBEditorEditingDomain) {
        	// Any severity other than OK, such as a warning or error, skips the redo entirely.
        	if ( fEditor.getValidateEditListener().validateState().getSeverity() == IStatus.OK ) {
				// Listeners are muted only for the redo call and turned back on right after it.
				SQLModelRenameHelper.instance().enableNotifyListeners( false );
				((RDBEditorEditingDomain) domain).getRDBCommandStack().redo();
				SQLModelRenameHelper.instance().enableNotifyListeners( true );
				// The dirty status is recomputed because redo can move the stack back to or away
				// from its saved point.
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
        if (domain != null) {
			mostRecentCommand = ((RDBEditorEditingDomain) domain).getRDBCommandStack().getRedoCommand();
			setEnabled(((RDBEditorEditingDomain) domain).getRDBCommandStack().canRedo());
		}
		// With no redo command or no label, the menu text is formatted with an empty string
		// argument.
		if (mostRecentCommand != null && mostRecentCommand.getLabel() != null) {
			setText(EMFEditUIPlugin.getPlugin().getString("_UI_Redo_menu_item", new Object [] { mostRecentCommand.getLabel() }));
		} else {
			setText(EMFEditUIPlugin.getPlugin().getString("_UI_Redo_menu_item", new Object [] { "" }));
		}
		// Without a description, the simple description string is used instead of the formatted
		// one.
		if (mostRecentCommand != null && mostRecentCommand.getDescription() != null) {
			setDescription(EMFEditUIPlugin.getPlugin().getString("_UI_Redo_menu_item_description", new Object [] { mostRecentCommand.getDescription() }));
		} else {
			setDescription(EMFEditUIPlugin.getPlugin().getString("_UI_Redo_menu_item_simple_description"));
		}
	}

	public void setEditor(RDBEditor editor) {
		fEditor = editor;
	}

}

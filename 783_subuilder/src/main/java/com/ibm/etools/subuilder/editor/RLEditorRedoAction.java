/*
 * A redo action that replays the next command on the RDB command stack of an
 * RLEditorEditingDomain. run acts only after setEditor has supplied an editor, and only when that
 * editor's validate-edit check returns severity 0. It then flags the editor as changing, redoes,
 * updates the dirty state and refreshes the editor. update enables the action from the same stack.
 * It also builds the menu text and description from the redo command's label and description.
 */
package com.ibm.etools.subuilder.editor;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.edit.ui.action.RedoAction;

public class RLEditorRedoAction extends RedoAction {
    RLEditor fEditor = null; // Need to ensure that we know this editor.

    public RLEditorRedoAction() {
    }

    public void run() {
        // domain is inherited from RedoAction. It must be an RLEditorEditingDomain, because only
        // that type exposes the RDB command stack.
        if (fEditor != null && domain != null && domain instanceof RLEditorEditingDomain) {
            // Redo only when the editor's input may be modified.
            if (fEditor.getValidateEditListener().validateState().getSeverity() == 0) {
                fEditor.iEditorChanging = true;
                ((RLEditorEditingDomain) domain).getRDBCommandStack().redo();
                fEditor.iEditorChanging = false;
                fEditor.updateDirtyStatus();
                // Refresh everything after redoing.
                fEditor.editorRefresh();
            }
        }
    }

    public void update() {
        Command redoCommand = null;
        if (domain != null) {
            // Unlike run, this casts without checking the type, so any domain set on this action
            // must be an RLEditorEditingDomain.
            redoCommand = ((RLEditorEditingDomain) domain).getRDBCommandStack().getRedoCommand();
            setEnabled((((RLEditorEditingDomain) domain).getRDBCommandStack().canRedo()));

        }
        // With no redo command or a null label, the menu text is built with an empty label.
        if (redoCommand != null && redoCommand.getLabel() != null) {
            setText(EMFEditUIPlugin.getPlugin().getString("_UI_Redo_menu_item", new String[] { redoCommand.getLabel() }));
        } else {
            setText(EMFEditUIPlugin.getPlugin().getString("_UI_Redo_menu_item", new String[] { "" }));
        }

        // Without a description, the generic redo description is used.
        if (redoCommand != null && redoCommand.getDescription() != null) {
            setDescription(EMFEditUIPlugin.getPlugin().getString(
                    "_UI_Redo_menu_item_description",
                    new String[] { redoCommand.getDescription() }));
        } else {
            setDescription(EMFEditUIPlugin.getPlugin().getString("_UI_Redo_menu_item_simple_description"));
        }

    }

    /**
     * Used by the editor to set itself as the editor whose command stack is redone.
     */
    public void setEditor(RLEditor editor) {
        fEditor = editor;
    }
}

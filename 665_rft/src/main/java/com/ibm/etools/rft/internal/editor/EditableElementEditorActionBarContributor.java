/*
 * When an EditableElementEditor becomes active, attaches its command manager if it has none yet,
 * points the global undo and redo handlers at that editor's actions, and gives the editor a new
 * status line item to keep up to date.
 */
package com.ibm.etools.rft.internal.editor;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.StatusLineContributionItem;

/**
 * MultiPageEditorActionBarContributor for the editable element editor.
 *
 */
public class EditableElementEditorActionBarContributor extends MultiPageEditorActionBarContributor {
    public static final String copyright = "(c) Copyright Example Software Ltd. 2001."; //$NON-NLS-1$
    /**
     * Last editable editor that was activated; activating the same editor again skips all the work
     * below.
     */
    protected EditableElementEditor editor;

    public EditableElementEditorActionBarContributor() {
        super();
    }

    public void init(IActionBars bars) {
        super.init(bars);
    }

    public void setActiveEditor(IEditorPart targetEditor) {
        super.setActiveEditor(targetEditor);

        // nothing to do if the target is already the current editor
        if (targetEditor != null && targetEditor.equals(editor))
            return;

        if (targetEditor instanceof EditableElementEditor) {

            editor = (EditableElementEditor) targetEditor;

            // On first activation the command manager for the editor's file comes from
            // EditorManager, and setCommandManager hooks the editor up to its events.
            if (editor.getCommandManager() == null) {
                IResource resource = editor.getResource();
                CommandManager cm = EditorManager.getCommandManager(resource);
                editor.setCommandManager(cm);
            }
            editor.getCommandManager().update();

            // Retargets the workbench's global undo and redo to this editor's actions, whose
            // enabled state follows the command manager.
            getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(), editor.getUndoAction());
            getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(), editor.getRedoAction());

            getActionBars().updateActionBars();
            IStatusLineManager status = getActionBars().getStatusLineManager();
            // Each switch to a different editable editor adds one more item with the id "id" to
            // the status line.
            StatusLineContributionItem item = new StatusLineContributionItem("id"); //$NON-NLS-1$
            status.add(item);
            editor.setStatus(status,item);
            editor.updateStatusLine();
            }
    }

    public void setActivePage(IEditorPart activeEditor) {
        // override only because of abstract method in superclass
    }
}

/*
 * Undo action bound to the workbench undo id that works on the active message editor's command
 * stack. It enables itself from canUndo and names itself after the command that would be undone.
 */
package com.ibm.etools.msg.editor.actions;

import org.eclipse.emf.common.command.Command;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.ActionFactory;

import com.ibm.etools.msg.editor.MSGEditorPlugin;

/** Undoes the last command of the active message editor's command stack. */
public class GlobalUndoAction extends AbstractCommandStackAction implements IGlobalAction {

    public GlobalUndoAction() {
        setId(ActionFactory.UNDO.getId());
        setEnabled(false);
    }

    public String getMenuPath() {
        // A path under the edit menu, formed from the undo id.
        return "edit/" + ActionFactory.UNDO.getId(); //$NON-NLS-1$
    }

    protected void refreshEnablement() {
        setEnabled(getCommandStack() != null && getCommandStack().canUndo());
    }

    protected void refreshLabel() {
        Command command = getCommandStack() == null ? null : getCommandStack().getUndoCommand();
        String label = command == null || command.getLabel() == null ? "" : command.getLabel(); //$NON-NLS-1$
        // The undo command's label fills the message placeholder; a missing command or label
        // inserts an empty string.
        setText(NLS.bind(MSGEditorPlugin.getMSGString("Messages.Action.Undo.Label"), label)); //$NON-NLS-1$
    }

    public void run() {
        // Rechecked here, so a stale enabled state cannot call undo when nothing is undoable.
        if (getCommandStack() != null && getCommandStack().canUndo()) {
            getCommandStack().undo();
        }
    }
}

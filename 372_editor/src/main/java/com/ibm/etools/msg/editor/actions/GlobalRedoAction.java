/*
 * Redo action bound to the workbench redo id that works on the active message editor's command
 * stack. It enables itself from canRedo and names itself after the command that would be redone.
 */
package com.ibm.etools.msg.editor.actions;

import org.eclipse.emf.common.command.Command;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.ActionFactory;

import com.ibm.etools.msg.editor.MSGEditorPlugin;

/** Redoes the last command of the active message editor's command stack. */
public class GlobalRedoAction extends AbstractCommandStackAction implements IGlobalAction {

    public GlobalRedoAction() {
        setId(ActionFactory.REDO.getId());
        setEnabled(false);
    }

    public String getMenuPath() {
        // A path under the edit menu, formed from the redo id.
        return "edit/" + ActionFactory.REDO.getId(); //$NON-NLS-1$
    }

    protected void refreshEnablement() {
        setEnabled(getCommandStack() != null && getCommandStack().canRedo());
    }

    protected void refreshLabel() {
        Command command = getCommandStack() == null ? null : getCommandStack().getRedoCommand();
        String label = command == null || command.getLabel() == null ? "" : command.getLabel(); //$NON-NLS-1$
        // The redo command's label fills the message placeholder; a missing command or label
        // inserts an empty string.
        setText(NLS.bind(MSGEditorPlugin.getMSGString("Messages.Action.Redo.Label"), label)); //$NON-NLS-1$
    }

    public void run() {
        // Rechecked here, so a stale enabled state cannot call redo when nothing is redoable.
        if (getCommandStack() != null && getCommandStack().canRedo()) {
            getCommandStack().redo();
        }
    }
}

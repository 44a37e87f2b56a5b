// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.ui.editor.actions, not available):
// an action of the map editor, contributed as an editor action delegate, that runs the command its subclass
// builds on the editor's command stack. Only the members callers use.
package com.ibm.ccl.mapping.ui.editor.actions;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import com.ibm.ccl.mapping.ui.editor.AbstractMappingEditor;

public abstract class MappingActionDelegate extends Action implements IEditorActionDelegate {
    private AbstractMappingEditor editor;
    private ISelection selection;

    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
        editor = targetEditor instanceof AbstractMappingEditor ? (AbstractMappingEditor) targetEditor : null;
        if (editor != null)
            selection = editor.getSite().getSelectionProvider() == null ? null
                    : editor.getSite().getSelectionProvider().getSelection();
        update(action);
    }

    public void selectionChanged(IAction action, ISelection newSelection) {
        selection = newSelection;
        update(action);
    }

    private void update(IAction action) {
        if (action != null)
            action.setEnabled(isEnabled());
    }

    public void run(IAction action) {
        run();
    }

    /** Runs the command the subclass builds, when it can run. */
    public void run() {
        Command command = getCommand();
        if (editor != null && command != null && command.canExecute())
            ((CommandStack) editor.getAdapter(CommandStack.class)).execute(command);
    }

    /** The map editor the action works in, null before one is active. */
    protected AbstractMappingEditor getEditor() {
        return editor;
    }

    /** The editor's current selection. */
    protected ISelection getSelection() {
        return selection;
    }

    /** The window of the editor the action works in (the active window before one is active). */
    protected IWorkbenchWindow getWorkbenchWindow() {
        if (editor != null)
            return editor.getSite().getWorkbenchWindow();
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }

    /** The command the action runs, null when there is nothing to do. */
    protected abstract Command getCommand();
}

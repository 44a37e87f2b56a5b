package com.ibm.msl.mapping.ui.editor.actions;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;

/**
 * Stand-in for the mapping engine's editor action delegate (com.ibm.msl.mapping.ui, not available): an action of the
 * map editor that runs the command its subclass builds on the editor's command stack; only the members callers use.
 */
public abstract class MappingActionDelegate implements IEditorActionDelegate {

	private MappingEditor editor;
	private ISelection selection;

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		editor = targetEditor instanceof MappingEditor ? (MappingEditor) targetEditor : null;
		if (action != null) {
			action.setEnabled(editor != null && isEnabled());
		}
	}

	public void selectionChanged(IAction action, ISelection newSelection) {
		selection = newSelection;
		if (action != null) {
			action.setEnabled(editor != null && isEnabled());
		}
	}

	public void run(IAction action) {
		Command command = getCommand();
		if (editor != null && command != null && command.canExecute()) {
			((CommandStack) editor.getAdapter(CommandStack.class)).execute(command);
		}
	}

	/** The map editor the action works in, null before one is active. */
	protected MappingEditor getEditor() {
		return editor;
	}

	/** The editor's current selection. */
	protected ISelection getSelection() {
		return selection;
	}

	/** The command the action runs, null when there is nothing to do. */
	protected abstract Command getCommand();

	/** Whether the action can run on the current selection. */
	public boolean isEnabled() {
		return editor != null;
	}
}

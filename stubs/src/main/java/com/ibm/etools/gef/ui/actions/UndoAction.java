// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.ui.actions): undoes the last command of
// the editor's command stack (the stack the editor adapts to, as EditorPartAction's execute uses).
package com.ibm.etools.gef.ui.actions;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.ui.IEditorPart;

public class UndoAction extends EditorPartAction {

	public UndoAction(IEditorPart editor) {
		super(editor);
		setId("undo"); //$NON-NLS-1$
		setText("Undo"); //$NON-NLS-1$
	}

	private CommandStack getCommandStack() {
		return getEditorPart() == null ? null : (CommandStack) getEditorPart().getAdapter(CommandStack.class);
	}

	public boolean isEnabled() {
		CommandStack stack = getCommandStack();
		return stack != null && stack.canUndo();
	}

	public void run() {
		CommandStack stack = getCommandStack();
		if (stack != null && stack.canUndo())
			stack.undo();
	}
}

// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.ui.actions): redoes the last command of
// the editor's command stack (the stack the editor adapts to, as EditorPartAction's execute uses).
package com.ibm.etools.gef.ui.actions;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.ui.IEditorPart;

public class RedoAction extends EditorPartAction {

	public RedoAction(IEditorPart editor) {
		super(editor);
		setId("redo"); //$NON-NLS-1$
		setText("Redo"); //$NON-NLS-1$
	}

	private CommandStack getCommandStack() {
		return getEditorPart() == null ? null : (CommandStack) getEditorPart().getAdapter(CommandStack.class);
	}

	public boolean isEnabled() {
		CommandStack stack = getCommandStack();
		return stack != null && stack.canRedo();
	}

	public void run() {
		CommandStack stack = getCommandStack();
		if (stack != null && stack.canRedo())
			stack.redo();
	}
}

// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.ui.actions): an action bound to the editor
// part it acts on.
package com.ibm.etools.gef.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;

public abstract class EditorPartAction extends Action {

	private IEditorPart editorPart;

	public EditorPartAction(IEditorPart editor) {
		super();
		editorPart = editor;
	}

	protected IEditorPart getEditorPart() {
		return editorPart;
	}

	/**
	 * Runs the command (nothing when null or when it cannot execute) on the editor's command stack, so
	 * it can be undone; an editor that has none runs it directly.
	 */
	protected void execute(org.eclipse.emf.common.command.Command command) {
		if (command == null || !command.canExecute())
			return;
		org.eclipse.emf.common.command.CommandStack stack = editorPart == null ? null
			: (org.eclipse.emf.common.command.CommandStack) editorPart.getAdapter(org.eclipse.emf.common.command.CommandStack.class);
		if (stack != null)
			stack.execute(command);
		else
			command.execute();
	}
}

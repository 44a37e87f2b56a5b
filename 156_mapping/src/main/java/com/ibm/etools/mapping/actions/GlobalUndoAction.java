package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Takes over the workbench's Edit > Undo while a map editor is active. When the expression
 * editor has the focus, the text operation of that editor is used; otherwise the undo of the
 * map editor's command stack.
 */
public class GlobalUndoAction extends AbstractSelectionAction implements IGlobalAction {

	public GlobalUndoAction() {
		super();
		setId(ActionFactory.UNDO.getId());
		setEnabled(false);
	}

	public String getMenuPath() {
		return new StringBuffer("edit/").append(ActionFactory.UNDO.getId()).toString(); //$NON-NLS-1$
	}

	/**
	 * Offered in the context menu of every viewer, since undo applies to the whole map.
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		return true;
	}

	protected void refreshEnablement() {
		boolean enabled = false;
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null && selectionProvider.isExpressionEditorInFocus()) {
			enabled = selectionProvider.getExpressionEditor().canDoOperation(ITextOperationTarget.UNDO);
		} else {
			CommandStack commandStack = getCommandStack();
			enabled = commandStack != null && commandStack.canUndo();
		}
		setEnabled(enabled);
	}

	public void run() {
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null && selectionProvider.isExpressionEditorInFocus()) {
			selectionProvider.getExpressionEditor().doOperation(ITextOperationTarget.UNDO);
		} else {
			CommandStack commandStack = getCommandStack();
			if (commandStack != null && commandStack.canUndo())
				commandStack.undo();
		}
		refreshEnablement();
	}
}

package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;

import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Takes over the workbench's Edit > Select All while a map editor is active. Only the expression
 * editor has text to select, so the action works there and is disabled for the trees.
 */
public class GlobalSelectAllAction extends AbstractSelectionAction implements IGlobalAction {

	public GlobalSelectAllAction() {
		super();
		setId(ActionFactory.SELECT_ALL.getId());
		setEnabled(false);
	}

	public String getMenuPath() {
		return new StringBuffer("edit/").append(ActionFactory.SELECT_ALL.getId()).toString(); //$NON-NLS-1$
	}

	/**
	 * Offered only in the expression editor's context menu (tree usage bit 8).
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		return (viewer.getTreeUsage() & IMappingViewer.MASK_EXPRESSION_EDITOR) > 0;
	}

	protected void refreshEnablement() {
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		setEnabled(selectionProvider != null && selectionProvider.isExpressionEditorInFocus()
			&& selectionProvider.getExpressionEditor().canDoOperation(ITextOperationTarget.SELECT_ALL));
	}

	public void run() {
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null && selectionProvider.isExpressionEditorInFocus())
			selectionProvider.getExpressionEditor().doOperation(ITextOperationTarget.SELECT_ALL);
	}
}

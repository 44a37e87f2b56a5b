package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.texteditor.ITextEditorActionDefinitionIds;

/**
 * Opens the content assist proposals of the expression editor; enabled while the expression
 * editor has the focus. Bound to the workbench's content assist key through its definition id.
 */
public class ContentAssistAction extends AbstractSelectionAction {

	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.contentAssist"; //$NON-NLS-1$

	public ContentAssistAction() {
		super();
		setId(ACTION_ID);
		setActionDefinitionId(ITextEditorActionDefinitionIds.CONTENT_ASSIST_PROPOSALS);
		setEnabled(false);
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
			&& selectionProvider.getExpressionEditor().canDoOperation(ISourceViewer.CONTENTASSIST_PROPOSALS));
	}

	public void run() {
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null && selectionProvider.isExpressionEditorInFocus())
			selectionProvider.getExpressionEditor().doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
	}
}

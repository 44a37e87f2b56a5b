package com.ibm.etools.webedit.css.edit;

import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * The source pane of the CSS editor (CSSMultiPaneEditor): a structured text editor of the style
 * sheet, whose selection mediator gives the style sheet nodes the text selection covers.
 */
public class CSSTextEditor extends StructuredTextEditor {

	private INodeSelectionMediator nodeSelectionMediator;

	/**
	 * @return the mediator of this editor's selection: the selected nodes (the CSS nodes of the
	 *         structured selection) and the caret position (the offset of the text selection)
	 */
	public INodeSelectionMediator getNodeSelectionMediator() {
		if (nodeSelectionMediator == null) {
			nodeSelectionMediator = new INodeSelectionMediator() {
				public int getCaretPosition() {
					ISelection selection = getCurrentSelection();
					return (selection instanceof ITextSelection) ? ((ITextSelection) selection).getOffset() : 0;
				}

				public List getSelectedNodes() {
					ISelection selection = getCurrentSelection();
					if (selection instanceof IStructuredSelection)
						return ((IStructuredSelection) selection).toList();
					return Collections.EMPTY_LIST;
				}
			};
		}
		return nodeSelectionMediator;
	}

	private ISelection getCurrentSelection() {
		ISelectionProvider provider = getSelectionProvider();
		return (provider != null) ? provider.getSelection() : null;
	}
}

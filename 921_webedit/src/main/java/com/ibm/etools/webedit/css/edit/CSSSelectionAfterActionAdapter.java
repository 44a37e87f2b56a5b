/*
 * After a CSS edit action adds, modifies or removes nodes, chooses a document offset and asks the
 * given mediator to refresh its viewer selection there.
 */
package com.ibm.etools.webedit.css.edit;

import com.ibm.etools.webedit.css.actions.SelectionAfterActionAdapter;
import com.ibm.etools.webedit.css.internal.view.ICSSAfterActionRefresh;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;

public class CSSSelectionAfterActionAdapter implements SelectionAfterActionAdapter {
	private ICSSAfterActionRefresh viewerSelectionMediator;

	public CSSSelectionAfterActionAdapter(ICSSAfterActionRefresh viewerSelectionMediator) {
		this.viewerSelectionMediator = viewerSelectionMediator;
	}

	/**
	 * @see com.ibm.etools.webedit.css.actions.SelectionAfterActionAdapter#added(IndexedRegion[])
	 */
	public void added(IndexedRegion[] newNodes) {
		// Select the last added node.
		if (newNodes != null && newNodes.length > 0) {
			// Only the last added node counts; if it is not a CSS node, no refresh happens.
			if (newNodes[newNodes.length - 1] instanceof ICSSNode) {
				viewerSelectionMediator.refresh(this, newNodes[newNodes.length - 1].getStartOffset());
			}
		}
	}

	/**
	 * @see com.ibm.etools.webedit.css.actions.SelectionAfterActionAdapter#modified(IndexedRegion)
	 */
	public void modified(IndexedRegion modifiedNode) {
		if (modifiedNode != null) {
			viewerSelectionMediator.refresh(this, modifiedNode.getStartOffset());
		}
	}

	/**
	 * @see com.ibm.etools.webedit.css.actions.SelectionAfterActionAdapter#removed(IndexedRegion[])
	 */
	public void removed(IndexedRegion[] removedNodes) {
		// The removed nodes are ignored and the current caret is reused, and it is refreshed only
		// when it lies before the document end: with length 100, caret 99 refreshes and caret 100
		// does not.
		int pos = viewerSelectionMediator.getCaretPosition();
		if (pos < viewerSelectionMediator.getModel().getStructuredDocument().getLength()) {
			viewerSelectionMediator.refresh(this, pos);
		}
	}
}

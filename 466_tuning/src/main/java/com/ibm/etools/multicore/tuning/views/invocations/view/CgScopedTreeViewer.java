/*
 * Tree viewer that cancels a node's pending deferred fetch before the node collapses. It also adds
 * helpers to expand an item and to read the selection as an array.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Provides tree viewer support for traversing a navigation tree.
 */
public class CgScopedTreeViewer extends TreeViewer {
	
	public CgScopedTreeViewer(Composite parent, int style) {
		super(parent, style);
	}
	
	protected void handleTreeCollapse(TreeEvent event) {
		Object obj = (Object) event.item.getData();
		if (obj instanceof CgProfileNode) {
			CgProfileNode node = (CgProfileNode)obj;
			((CgScopedTreeContentProvider) getContentProvider()).cancelPendingLazyFetch(node);
		}
		super.handleTreeCollapse(event);
	}
	
	public void expand(TreeItem item) {
		// Expands by the item's element, so the viewer's normal expansion path, including the
		// content provider, runs.
		setExpandedState(item.getData(), true);
	}
	
	public Object[] getSelectedNodes() {
		// Assumes the viewer's selection is structured.
		return ((IStructuredSelection) getSelection()).toArray();
	}
}

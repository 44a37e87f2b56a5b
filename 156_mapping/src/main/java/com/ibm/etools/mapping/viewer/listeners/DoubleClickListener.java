package com.ibm.etools.mapping.viewer.listeners;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;

/**
 * Expands a collapsed tree node, or collapses an expanded one, when it is double-clicked.
 */
public class DoubleClickListener implements IDoubleClickListener {

	public void doubleClick(DoubleClickEvent event) {
		Viewer viewer = event.getViewer();
		if (!(viewer instanceof AbstractTreeViewer) || !(event.getSelection() instanceof IStructuredSelection))
			return;
		Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
		if (element != null) {
			AbstractTreeViewer treeViewer = (AbstractTreeViewer) viewer;
			treeViewer.setExpandedState(element, !treeViewer.getExpandedState(element));
		}
	}
}

package com.ibm.etools.mft.bar.editor.internal.ui;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Listens to a click on a column header of the manage page's tree: the tree is sorted by that
 * column, and a second click on it reverses the order.
 */
public class BarEditorManagePageColumnSorter implements Listener {

	private final TreeViewer fTreeViewer;
	private final BarEditorManagePageViewerSorter fSorter;
	private final int fColumn;

	public BarEditorManagePageColumnSorter(TreeViewer treeViewer, BarEditorManagePageViewerSorter sorter, int column) {
		fTreeViewer = treeViewer;
		fSorter = sorter;
		fColumn = column;
	}

	public void handleEvent(Event event) {
		fSorter.setColumn(fColumn);
		Tree tree = fTreeViewer.getTree();
		if (event.widget instanceof TreeColumn) {
			tree.setSortColumn((TreeColumn) event.widget);
			tree.setSortDirection(fSorter.isAscending() ? SWT.UP : SWT.DOWN);
		}
		fTreeViewer.refresh();
	}
}

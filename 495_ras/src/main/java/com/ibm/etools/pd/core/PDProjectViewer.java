package com.ibm.etools.pd.core;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * The tree of the problem determination project explorer.
 */
public class PDProjectViewer extends TreeViewer {

	public PDProjectViewer(Composite parent) {
		super(parent);
	}

	/** @return the first selected tree item, or null when nothing is selected */
	public Widget getTreeSelection() {
		Tree tree = getTree();
		if (tree == null || tree.isDisposed()) {
			return null;
		}
		TreeItem[] items = tree.getSelection();
		return items.length == 0 ? null : items[0];
	}
}

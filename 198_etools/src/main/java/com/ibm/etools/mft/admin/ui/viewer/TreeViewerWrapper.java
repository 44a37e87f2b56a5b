package com.ibm.etools.mft.admin.ui.viewer;

import com.ibm.etools.mft.admin.ui.ITreeViewerAdapter;
import com.ibm.etools.mft.admin.ui.StructuredViewerWrapper;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Tree;

/** A wrapper of a tree viewer on the given tree (the tree counterpart of TableViewerWrapper). */
public abstract class TreeViewerWrapper extends StructuredViewerWrapper implements ITreeViewerAdapter {

	public TreeViewerWrapper(Tree aTree) {
		super();
		setViewer(new TreeViewer(aTree));
	}

	public TreeViewer getTreeViewer() {
		return (TreeViewer) getViewer();
	}
}

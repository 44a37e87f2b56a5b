package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of the editor's trees: the input is a root tree node, whose children are the top-level
 * elements; every node answers its own children and parent.
 */
public class TreeContentProvider implements ITreeContentProvider {

	private static final Object[] NO_CHILDREN = new Object[0];

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof AbstractTreeNode)
			return ((AbstractTreeNode) parentElement).getChildren().toArray();
		return NO_CHILDREN;
	}

	public Object getParent(Object element) {
		return element instanceof AbstractTreeNode ? ((AbstractTreeNode) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof AbstractTreeNode && ((AbstractTreeNode) element).hasChildren();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}

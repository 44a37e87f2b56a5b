package com.ibm.etools.mapping.dialogs.callfunc.tree;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * A tree content provider which handles the {@link AbstractFCTreeNode} nodes used
 * by the {@link FCTreeViewer selection tree}.
 * <p>
 * This tree content provider handles standard input changes and delegates any
 * other operations to the tree nodes.
 * </p>
 *
 */
public class FCTreeContentProvider implements ITreeContentProvider {
	
	public void dispose() {
		// do nothing - no resources allocated
	}
	
	public Object[] getChildren(Object parentElement) {
		return ((AbstractFCTreeNode) parentElement).getChildren().toArray();
	}
	
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object getParent(Object element) {
		return ((AbstractFCTreeNode) element).getParent();
	}
	
	public boolean hasChildren(Object element) {
		return ((AbstractFCTreeNode) element).hasChildren();
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// When the viewer switches input, the old node tree is disposed. The new input is not
		// touched.
		if (oldInput != null) {
			if (oldInput instanceof AbstractFCTreeNode) {
				AbstractFCTreeNode treeNode = (AbstractFCTreeNode) oldInput;
				treeNode.dispose();
			}
		}
	}
}

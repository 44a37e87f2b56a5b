/*
 * Supplies the tree's structure by delegating to AbstractMappableDialogTreeNode: the top-level
 * elements are the input node's children, and parent, children and hasChildren come from each
 * node. Any element of another type causes a ClassCastException from the casts.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * An implementation of the content provider interface for the checkbox
 * tree viewer.
 *
 * @see    ITreeContentProvider
 */
public class MappableTreeViewerContentProvider implements ITreeContentProvider {

	public void dispose() {
    }
    
    public Object[] getChildren(Object parentElement) {
        AbstractMappableDialogTreeNode node = (AbstractMappableDialogTreeNode) parentElement;
        return node.getChildren().toArray();
    }

    public Object[] getElements(Object inputElement) {
        return getChildren(inputElement);
    }

    public Object getParent(Object element) {
        AbstractMappableDialogTreeNode node = (AbstractMappableDialogTreeNode) element;
        return node.getParent();
    }

    public boolean hasChildren(Object node) {
        return (((AbstractMappableDialogTreeNode) node).hasChildren());
    }
    
    /**
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // The instanceof test already rules out null; the replaced input node is disposed, so it
        // should not be used again after a new input is set.
        if (oldInput != null && oldInput instanceof AbstractMappableDialogTreeNode) {
            ((AbstractMappableDialogTreeNode) oldInput).dispose();
        }
    }
}

/*
 * Feeds DataTreeObject trees to a JFace tree viewer. The input's children become the top-level
 * elements, and each node reports its own children and parent. An element that is not a
 * DataTreeObject has no children and no parent. When a node has a child whose data is a
 * MacroScreensWrapper, that child is hidden and its children are shown in the node's place.
 */
package com.ibm.etools.terminal.macro;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides content for a tree object
 */
public class DataTreeObjectContentProvider
    implements ITreeContentProvider {
    
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement) {
        // Roots go through getChildren, so the wrapper-skipping rule also applies at the top
        // level.
        return getChildren(inputElement);
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof DataTreeObject) {
            // skip the screen wrapper if it is one, as we do not want users to see this    
            Object[] children = ((DataTreeObject) parentElement).getChildren();
            if (children != null)
                for (int i = 0; i < children.length; i++) {
                    // Only the first matching wrapper is used, and the node's other children are
                    // not shown; for example, children [w, x] where w wraps the screens yield w's
                    // children alone.
                    if (children[i] instanceof DataTreeObject
                        && ((DataTreeObject) children[i]).getData() instanceof DialogTreeObjectWrapper.MacroScreensWrapper)
                        return ((DataTreeObject) children[i]).getChildren();
                }
            return children;
        }
        return null;
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element) {
        if (element instanceof DataTreeObject) {
            // Counts the node's own children array, before any wrapper skip.
            return ((DataTreeObject) element).getChildren() != null && ((DataTreeObject) element).getChildren().length > 0;
        }
        return false;
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        if (element instanceof DataTreeObject) {
            return ((DataTreeObject) element).getParent();
        }
        return null;
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose() {
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}

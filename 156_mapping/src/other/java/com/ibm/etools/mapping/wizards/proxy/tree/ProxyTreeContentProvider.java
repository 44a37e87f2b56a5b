/*
 * Adapts the proxy node tree to the JFace tree viewer. The viewer's input must be an
 * AbstractProxyRoot, whose visible roots become the top-level items. Every element below that must
 * be an AbstractProxyTreeNode, because each callback casts without checking and passes the child
 * list, parent and has-children questions to the node. When the viewer's input is replaced, the
 * old input is disposed if it is a node.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the data for the proxy tree viewer.
 */
public class ProxyTreeContentProvider implements ITreeContentProvider {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose() {
    	// nothing to dispose
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(Object)
     */
    public Object[] getChildren(Object parentElement) {
    	// The unchecked cast throws ClassCastException for any element that is not a proxy node,
    	// so every child a node returns must itself be a node.
    	AbstractProxyTreeNode node = (AbstractProxyTreeNode) parentElement;
    	// Turns the node's child collection into the array that the viewer API expects.
    	return node.getChildren().toArray();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement) {
    	// The input set on the viewer must be an AbstractProxyRoot; any other input fails here at
    	// the first refresh.
    	AbstractProxyRoot root = (AbstractProxyRoot) inputElement;
    	return root.getVisibleRoots();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
    	// The same cast rule as in getChildren holds here.
    	AbstractProxyTreeNode node = (AbstractProxyTreeNode) element;
    	return node.getParent();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element) {
    	AbstractProxyTreeNode node = (AbstractProxyTreeNode) element;
    	return node.hasChildren();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
     *      java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    	// An old input that is not an AbstractProxyTreeNode, including null, is left as it is; the
    	// new input is not examined.
    	if (oldInput != null && oldInput instanceof AbstractProxyTreeNode) {
    		AbstractProxyTreeNode oldNode = (AbstractProxyTreeNode) oldInput;
    		// Disposal runs as soon as the viewer changes input, so the old node must not be used
    		// afterwards.
    		oldNode.dispose();
    	}
    }
}

package com.ibm.etools.mapping.wizards.proxy.tree;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The tree content provider for the proxy tree. Represents a view
 * into the hierarchy of AbstractProxyTreeNodes.
 */
public class ProxyTreeContentProvider implements ITreeContentProvider
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ProxyTreeContentProvider()
    {
        super();
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object parentElement)
    {
        // Every element shown must be an AbstractProxyTreeNode, otherwise this cast fails.
        return ((AbstractProxyTreeNode)parentElement).getChildren().toArray();
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement)
    {
        // cast this to a proxy root
        return ((AbstractProxyRoot)inputElement).getVisibleRoots();
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element)
    {
        // Root nodes return null, which the viewer treats as the top level.
        return ((AbstractProxyTreeNode)element).getParent();
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element)
    {
        // This builds and caches the children, so even nodes the user never expands get their
        // children computed.
        return ((AbstractProxyTreeNode)element).hasChildren();
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
        // dispose of the old input
        if (oldInput != null && oldInput instanceof AbstractProxyTreeNode)
        {
            ((AbstractProxyTreeNode)oldInput).dispose();
        }

    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose()
    {
    }

}

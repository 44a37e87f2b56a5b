package com.ibm.etools.mapping.wizards.proxy.tree;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A node in the proxy tree. Children are computed lazily on first access.
 */
public abstract class AbstractProxyTreeNode
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private AbstractProxyTreeNode fParent;
    /**
     * Null until the first call to getChildren or hasChildren; after that it holds the cached
     * list, which is never recomputed.
     */
    private List fChildren;

    public AbstractProxyTreeNode(AbstractProxyTreeNode parent)
    {
        super();
        fParent = parent;
    }

    /**
     * Disposes only the children that were already computed, recursing down the tree. A subtree
     * that was never expanded is not built just to be disposed.
     */
    public void dispose()
    {
        // children that were never computed have nothing to dispose
        if (fChildren == null)
            return;
        // dispose of all children
        for (int i = 0; i < fChildren.size(); i++)
        {
            ((AbstractProxyTreeNode)fChildren.get(i)).dispose();
        }
    }

    /**
     * A list of the child nodes.
     * @return a non-null list. 
     */
    final List getChildren()
    {
        // Both accessors share this lazy fill, so internalGetChildren runs at most once per node,
        // provided it returns a non-null list.
        if (fChildren == null)
            fChildren = internalGetChildren();
        return fChildren;
    }

    protected abstract ImageDescriptor getImageDescriptor();

    final AbstractProxyTreeNode getParent()
    {
        return fParent;
    }

    protected abstract String getText();

    final boolean hasChildren()
    {
        if (fChildren == null)
            fChildren = internalGetChildren();
        // Asking for hasChildren builds the full child list, so even a collapsed node pays the
        // full cost of internalGetChildren.
        return !fChildren.isEmpty();
    }

    /**
     * Must return a non-null list. The result is cached and then disposed together with this node.
     */
    protected abstract List internalGetChildren();
}

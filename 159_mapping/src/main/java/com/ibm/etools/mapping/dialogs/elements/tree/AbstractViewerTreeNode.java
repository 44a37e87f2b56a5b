/*
 * Base for the nodes of the element-group tree: each wraps one XSD component and builds its model
 * children once, through its own schema walker, on first request.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import com.ibm.etools.mapping.treehelper.mxsd.MXSDContentProvider;

import java.util.List;

import org.eclipse.xsd.XSDConcreteComponent;

abstract class AbstractViewerTreeNode
{
    public static final String  copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //

    protected MXSDContentProvider modelWalker	     = new MXSDContentProvider();

    private List modelChildren = null;

    private AbstractViewerTreeNode parent;

    public AbstractViewerTreeNode()
    {
    }

    final AbstractViewerTreeNode getParent()
    {
	return this.parent;
    }

    List getModelChildren()
    {
        // The first list is kept, so later schema changes are not seen; a null result is not kept
        // and is rebuilt on the next call.
        if (this.modelChildren == null)
        	this.modelChildren = populateModelChildren();
        return this.modelChildren;
    }

    abstract List populateModelChildren();

    abstract XSDConcreteComponent getModelObject();
}

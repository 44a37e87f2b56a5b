/*
 * Tree node for an element declaration that appears as a child; it never has children, so the tree
 * stops at each such element instead of expanding its type.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

class ViewerElementLeafNode extends AbstractViewerTreeNode
{
	private final XSDElementDeclaration element;

	ViewerElementLeafNode(final XSDElementDeclaration element)
	{
		super();
		this.element = element;
	}

	XSDConcreteComponent getModelObject()
	{
		return this.element;
	}

	List populateModelChildren()
	{
		return Collections.EMPTY_LIST;
	}
}

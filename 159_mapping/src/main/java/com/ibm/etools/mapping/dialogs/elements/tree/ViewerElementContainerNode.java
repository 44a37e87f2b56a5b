/*
 * Root tree node for an XSD element declaration; its children are found by walking the resolved
 * declaration, so an element reference shows the content of the element it refers to.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

class ViewerElementContainerNode extends AbstractViewerTreeNode
{
	private final XSDElementDeclaration element;

	ViewerElementContainerNode(final XSDElementDeclaration element)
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
		final List result = new BasicEList();
		this.modelWalker.walkElementDeclaration(result, this.element.getResolvedElementDeclaration());
		return result;
	}

}

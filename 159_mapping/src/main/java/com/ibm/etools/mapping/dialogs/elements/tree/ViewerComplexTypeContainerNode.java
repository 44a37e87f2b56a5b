/*
 * Tree node wrapping an XSD complex type; its children come from walking the type's content
 * together with that of its base type, and the list is filled only when the tree first asks.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;

class ViewerComplexTypeContainerNode extends AbstractViewerTreeNode
{
    private final XSDComplexTypeDefinition type;

    ViewerComplexTypeContainerNode(final XSDComplexTypeDefinition type)
    {
	super();
	this.type = type;
    }

    XSDConcreteComponent getModelObject()
    {
	return this.type;
    }

    List populateModelChildren()
    {
	final List result = new BasicEList();
	this.modelWalker.walkComplexTypeDefinitionIncludingBaseType(result, this.type);
	return result;
    }

}

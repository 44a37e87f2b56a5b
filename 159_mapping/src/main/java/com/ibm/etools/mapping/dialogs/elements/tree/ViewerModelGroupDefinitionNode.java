/*
 * Tree node for a named model group definition, used both as viewer root and as a child; its
 * children come from walking the group definition when the tree first asks for them.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroupDefinition;

class ViewerModelGroupDefinitionNode extends AbstractViewerTreeNode
{
	private final XSDModelGroupDefinition groupDef;

	ViewerModelGroupDefinitionNode(final XSDModelGroupDefinition groupDef)
	{
		super();
		this.groupDef = groupDef;
	}

	XSDConcreteComponent getModelObject()
	{
		return this.groupDef;
	}

	List populateModelChildren()
	{
		final List result = new BasicEList();
		this.modelWalker.walkModelGroupDefinition(result, this.groupDef);
		return result;
	}

}

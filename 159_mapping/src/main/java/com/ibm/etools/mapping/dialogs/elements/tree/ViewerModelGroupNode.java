/*
 * Tree node wrapping an XSD model group, labelled by its compositor; its children are gathered by
 * walking the group the first time the tree asks for them.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroup;

class ViewerModelGroupNode extends AbstractViewerTreeNode
{
	private final XSDModelGroup modelGroup;

	ViewerModelGroupNode(final XSDModelGroup modelGroup)
	{
		super();
		this.modelGroup = modelGroup;
	}

	XSDConcreteComponent getModelObject()
	{
		return this.modelGroup;
	}

	List populateModelChildren()
	{
		final List result = new BasicEList();
		this.modelWalker.walkModelGroup(result, this.modelGroup);
		return result;
	}

}

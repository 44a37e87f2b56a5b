package com.ibm.etools.mapping.treehelper.mxsd;

import com.ibm.etools.mapping.treehelper.AbstractTreeNodeFactory;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDAnyElementNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDElementNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDModelGroupDefinitionNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDModelGroupNode;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Creates the nodes of message trees for the children the MXSDContentProvider walks: element
 * declarations, element wildcards, model groups and model group references.
 */
public class MXSDTreeNodeFactory extends AbstractTreeNodeFactory {

	private final MXSDTreeNodeHelper helper;

	public MXSDTreeNodeFactory(MXSDTreeNodeHelper helper) {
		this.helper = helper;
	}

	public AbstractTreeNode createAbstractTreeNode(Object input) {
		if (input instanceof XSDElementDeclaration)
			return new MXSDElementNode((XSDElementDeclaration) input, helper);
		if (input instanceof XSDWildcard)
			return new MXSDAnyElementNode((XSDWildcard) input, helper);
		if (input instanceof XSDModelGroup)
			return new MXSDModelGroupNode((XSDModelGroup) input, helper);
		if (input instanceof XSDModelGroupDefinition)
			return new MXSDModelGroupDefinitionNode((XSDModelGroupDefinition) input, helper);
		return null;
	}
}

package com.ibm.etools.mapping.treenode;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeHelper;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;
import com.ibm.etools.mapping.treehelper.rdb.RDBTreeNodeHelper;
import com.ibm.etools.mapping.treenode.mxsd.MXSDAttributeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDComplexTypeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDElementNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDModelGroupDefinitionNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDSimpleTypeNode;
import com.ibm.etools.mapping.treenode.rdb.RDBSelectNode;
import com.ibm.etools.mapping.treenode.rdb.RDBTableNode;
import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * The unshown input node of one of the map editor's tree viewers (source, target or map tree). The
 * source and target roots show one root node per map root of the map operation: a message tree for
 * a message map root, a database tree for a select or database target statement.
 */
public abstract class AbstractRootTreeNode extends AbstractTreeNode {

	protected AbstractRootTreeNode(MappableTreeNodeHelper helper) {
		super(helper);
	}

	/**
	 * @return the root node showing the mappable of the map root, with its own tree helper; null
	 *         for map roots that no tree here shows (calls of operations and stored procedures)
	 */
	protected AbstractTreeNode createMapRootNode(MapRoot mapRoot) {
		EditDomain domain = getHelper().getEditDomain();
		AbstractTreeViewer viewer = getHelper().getViewer();
		if (mapRoot instanceof IMsgMapRoot) {
			MXSDTreeNodeHelper helper = new MXSDTreeNodeHelper(domain, viewer);
			EObject mappable = domain.getMappable((IMsgMapRoot) mapRoot);
			if (mappable instanceof XSDModelGroupDefinition) {
				MXSDModelGroupDefinitionNode node = new MXSDModelGroupDefinitionNode((XSDModelGroupDefinition) mappable, helper);
				node.setMapRoot(mapRoot);
				return node;
			}
			if (mappable instanceof XSDComplexTypeDefinition) {
				MXSDComplexTypeNode node = new MXSDComplexTypeNode((XSDComplexTypeDefinition) mappable, helper);
				node.setMapRoot(mapRoot);
				return node;
			}
			if (mappable instanceof XSDSimpleTypeDefinition) {
				MXSDSimpleTypeNode node = new MXSDSimpleTypeNode((XSDSimpleTypeDefinition) mappable, helper);
				node.setMapRoot(mapRoot);
				return node;
			}
			if (mappable instanceof XSDAttributeDeclaration) {
				MXSDAttributeNode node = new MXSDAttributeNode((XSDAttributeDeclaration) mappable, helper);
				node.setMapRoot(mapRoot);
				return node;
			}
			// an element, or a message that is not found (the node then shows the handle's names)
			MXSDElementNode node = new MXSDElementNode(mappable instanceof XSDElementDeclaration
				? (XSDElementDeclaration) mappable : null, helper);
			node.setMapRoot(mapRoot);
			return node;
		}
		if (mapRoot instanceof SelectStatement) {
			return new RDBSelectNode((SelectStatement) mapRoot, new RDBTreeNodeHelper(domain, viewer));
		}
		if (mapRoot instanceof AbstractRdbTargetStatement) {
			EObject table = domain.getMappable((AbstractRdbTargetStatement) mapRoot);
			RDBTableNode node = new RDBTableNode(table instanceof RDBTable ? (RDBTable) table : null,
				new RDBTreeNodeHelper(domain, viewer));
			node.setMapRoot(mapRoot);
			return node;
		}
		return null;
	}

	protected AbstractTreeNode createModelChildNode(Object child) {
		return createMapRootNode((MapRoot) child);
	}

	/**
	 * The root is the viewer's input and is never shown or labelled, so it has no node ID of its
	 * own (-1).
	 */
	public int getNodeID() {
		return -1;
	}
}

/*
 * A tree node for a relationship between two table nodes. It holds the parent and child table
 * nodes, the key on each side and the Relationship metadata. setTreeParentAsChildInRelationship
 * chooses whether the tree hierarchy follows the child side of the relationship.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.Key;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Relationship;

public interface IRelationNode extends ITreeNode, IMetadataNode
{
	public ITableNode getChildTableNode();

	public ITableNode getParentTableNode();	
	
	public void setChildTableNode(ITableNode tableNode);

	public void setParentTableNode(ITableNode tableNode);
	
	public void setChildKey(Key key);
	
	public void setParentKey(Key key);
	
	public Key getChildKey();

	public Key getParentKey();
	
	public Relationship getRelationShip();
	
	/**
	 * @param relationShip
	 */
	public void setRelationShip(Relationship relationShip);
	
	/**
	 * Sets the tree hierachy as the child relationship if <code>true</code>
	 * @param treeParentAsChild
	 */
	public void setTreeParentAsChildInRelationship(boolean treeParentAsChild);
}

/*
 * Defines drag-and-drop rules for a map operation node, with one copy overload and one move
 * overload for each of sixteen node kinds. Copying is allowed only for call operations and throw
 * statements. Six statement kinds may always be moved in, and ForEach, Qualify and Select nodes
 * may be moved in when the inherited hasSameStructuralParent check agrees. Attribute, element and
 * wildcard nodes are refused both ways. The operation argument is never read. The node cannot
 * itself be dragged, and it accepts drops only with a non-null model object.
 */
package com.ibm.etools.mapping.treednd.map;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.map.AttributeNode;
import com.ibm.etools.mapping.treenode.map.CallOperationNode;
import com.ibm.etools.mapping.treenode.map.ColumnStatementNode;
import com.ibm.etools.mapping.treenode.map.ConditionNode;
import com.ibm.etools.mapping.treenode.map.DefaultStatementNode;
import com.ibm.etools.mapping.treenode.map.DeleteStatementNode;
import com.ibm.etools.mapping.treenode.map.ElementNode;
import com.ibm.etools.mapping.treenode.map.ForEachNode;
import com.ibm.etools.mapping.treenode.map.InsertStatementNode;
import com.ibm.etools.mapping.treenode.map.MsgTargetMapNode;
import com.ibm.etools.mapping.treenode.map.QualifyNode;
import com.ibm.etools.mapping.treenode.map.SelectStatementNode;
import com.ibm.etools.mapping.treenode.map.ThrowStatementNode;
import com.ibm.etools.mapping.treenode.map.UpdateStatementNode;
import com.ibm.etools.mapping.treenode.map.WildcardAttributeNode;
import com.ibm.etools.mapping.treenode.map.WildcardElementNode;

/**
 * All target state is held by the superclass; this class only supplies per-kind answers.
 */
public class MapOperationDND extends AbstractMapContainerDND {
	/**
	 * Passes the target node to the superclass unchanged.
	 */
	public MapOperationDND(AbstractTreeNode targetNode) {
		super(targetNode);
	}

	/**
	 * Attribute, element and both wildcard kinds can be neither copied nor moved here, although
	 * the default, element and for-each containers let them move under hasSameStructuralParent.
	 */
	public boolean canCopyWithin(AttributeNode transferNode,  int operation) {
		return false;
	}

	/**
	 * CallOperationNode is one of the two kinds that may be copied here; ThrowStatementNode is the
	 * other.
	 */
	public boolean canCopyWithin(CallOperationNode transferNode,  int operation) {
		return true;
	}

	public boolean canCopyWithin(ColumnStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(ConditionNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(DefaultStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(DeleteStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(ElementNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(ForEachNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(InsertStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(MsgTargetMapNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(QualifyNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(SelectStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(ThrowStatementNode transferNode,  int operation) {
		return true;
	}

	public boolean canCopyWithin(UpdateStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(WildcardAttributeNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(WildcardElementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(AttributeNode transferNode,  int operation) {
		return false;
	}

	/**
	 * CallOperation, Delete, Insert, MsgTargetMap, Throw and Update nodes may always be moved in,
	 * with no position check.
	 */
	public boolean canMoveWithin(CallOperationNode transferNode,  int operation) {
		return true;
	}

	public boolean canMoveWithin(ColumnStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(ConditionNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(DefaultStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(DeleteStatementNode transferNode,  int operation) {
		return true;
	}

	public boolean canMoveWithin(ElementNode transferNode,  int operation) {
		return false;
	}

	/**
	 * ForEach, Qualify and Select are the only three kinds whose move depends on
	 * hasSameStructuralParent here.
	 */
	public boolean canMoveWithin(ForEachNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	public boolean canMoveWithin(InsertStatementNode transferNode,  int operation) {
		return true;
	}

	public boolean canMoveWithin(MsgTargetMapNode transferNode,  int operation) {
		return true;
	}

	public boolean canMoveWithin(QualifyNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	public boolean canMoveWithin(SelectStatementNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	public boolean canMoveWithin(ThrowStatementNode transferNode,  int operation) {
		return true;
	}

	public boolean canMoveWithin(UpdateStatementNode transferNode,  int operation) {
		return true;
	}

	public boolean canMoveWithin(WildcardAttributeNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(WildcardElementNode transferNode,  int operation) {
		return false;
	}

	/**
	 * False keeps the map operation node from being the source of a drag, although it can still
	 * receive drops.
	 */
	public boolean isDraggable() {
		return false;
	}

	/**
	 * The node counts as a drop site only when its model object is non-null.
	 */
	protected boolean isDropSite() {
		return getTargetNode().getModelObject() != null;
	}
}

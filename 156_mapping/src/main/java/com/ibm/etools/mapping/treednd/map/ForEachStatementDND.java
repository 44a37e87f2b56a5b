/*
 * Sets which node kinds a for-each container accepts by copy or move during drag and drop, through
 * one copy overload and one move overload per node kind. Only ThrowStatementNode may be copied in.
 * For moves, six statement kinds are always accepted and seven kinds depend on the inherited
 * hasSameStructuralParent check on the transferred node. Column, condition and default statements
 * are refused. The operation argument is ignored throughout. The node is draggable, and it is a
 * drop site only while its model object is non-null.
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
 * Holds no state of its own; the target node is stored by the superclass and read through
 * inherited calls.
 */
public class ForEachStatementDND extends AbstractMapContainerDND {
	/**
	 * Forwards the target node to the superclass unchanged.
	 */
	public ForEachStatementDND(AbstractTreeNode targetNode) {
		super(targetNode);
	}

	/**
	 * Copying is refused for every kind except ThrowStatementNode, so the other kinds can only be
	 * moved here, not duplicated.
	 */
	public boolean canCopyWithin(AttributeNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(CallOperationNode transferNode,  int operation) {
		return false;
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

	/**
	 * The single copy that is granted, with no parent check.
	 */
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

	/**
	 * The attribute, element, ForEach, Qualify, Select and two wildcard kinds move only when
	 * hasSameStructuralParent on the transferred node returns true.
	 */
	public boolean canMoveWithin(AttributeNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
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

	/**
	 * Column, Condition and DefaultStatement nodes are the three kinds refused for move.
	 */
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
		return hasSameStructuralParent(transferNode);
	}

	/**
	 * A ForEachNode is not refused outright; like the other structural kinds, its move depends on
	 * hasSameStructuralParent.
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
		return hasSameStructuralParent(transferNode);
	}

	public boolean canMoveWithin(WildcardElementNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	/**
	 * True lets this node be picked up as the source of a drag.
	 */
	public boolean isDraggable() {
		return true;
	}

	/**
	 * Returns false when the target node has no model object; the node kinds above play no part in
	 * this test.
	 */
	protected boolean isDropSite() {
		return getTargetNode().getModelObject() != null;
	}
}

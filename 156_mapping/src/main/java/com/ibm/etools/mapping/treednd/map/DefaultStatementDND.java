/*
 * Answers drag-and-drop questions for one target tree node: for each of sixteen node kinds, one
 * overload says whether that kind may be copied within this target and another says whether it may
 * be moved. Java picks the overload from the argument's declared type at the call site. Some
 * answers are fixed, and others defer to the inherited hasSameStructuralParent check on the
 * transferred node. The operation argument is never read, so a result depends only on the node
 * kind and, where delegated, on that check. The node cannot itself be dragged, and it accepts
 * drops only while it holds a model object.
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
 * The target node is handed to the superclass and kept there; isDropSite and the structural-parent
 * checks read it from there later.
 */
public class DefaultStatementDND extends AbstractMapContainerDND {
	/**
	 * Only forwards the node upward, so any rule about a null target is the superclass's.
	 */
	public DefaultStatementDND(AbstractTreeNode targetNode) {
		super(targetNode);
	}

	/**
	 * Copying is granted for exactly five kinds: ThrowStatementNode always, and the attribute,
	 * element and two wildcard kinds only when hasSameStructuralParent agrees.
	 */
	public boolean canCopyWithin(AttributeNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	/**
	 * Statement-like kinds other than throw are refused for copy, even where the matching move
	 * overload below returns true.
	 */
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
		return hasSameStructuralParent(transferNode);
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
	 * This is the only copy granted without consulting the structural-parent check.
	 */
	public boolean canCopyWithin(ThrowStatementNode transferNode,  int operation) {
		return true;
	}

	public boolean canCopyWithin(UpdateStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canCopyWithin(WildcardAttributeNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	public boolean canCopyWithin(WildcardElementNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	/**
	 * Moves are wider than copies: ForEach, Qualify and Select nodes join the four
	 * structural-parent kinds, so seven move overloads depend on hasSameStructuralParent.
	 */
	public boolean canMoveWithin(AttributeNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	/**
	 * CallOperation, Delete, Insert, MsgTargetMap, Throw and Update nodes may always be moved
	 * here, whatever their position.
	 */
	public boolean canMoveWithin(CallOperationNode transferNode,  int operation) {
		return true;
	}

	/**
	 * Column, Condition and DefaultStatement nodes are the only three kinds refused for move.
	 */
	public boolean canMoveWithin(ColumnStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(ConditionNode transferNode,  int operation) {
		return false;
	}

	/**
	 * A DefaultStatementNode can be neither copied nor moved within this container, so one default
	 * statement is never accepted into another.
	 */
	public boolean canMoveWithin(DefaultStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(DeleteStatementNode transferNode,  int operation) {
		return true;
	}

	public boolean canMoveWithin(ElementNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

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
	 * Returning false keeps this node from being the source of a drag, although it can still be a
	 * drop target.
	 */
	public boolean isDraggable() {
		return false;
	}

	/**
	 * Drop-site status rests only on whether the target node carries a model object; a null model
	 * object makes this false.
	 */
	protected boolean isDropSite() {
		return getTargetNode().getModelObject() != null;
	}
}

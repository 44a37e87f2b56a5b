/*
 * Answers drag-and-drop queries for the tree node passed to the constructor, with one copy
 * overload and one move overload for each type of dragged node. Each overload returns whether that
 * node may be copied or moved onto this one. A ThrowStatementNode is the only node that may be
 * copied here. A ThrowStatementNode may also be moved here outright. Attribute, element, for-each,
 * qualify, select and the two wildcard node types may be moved only when the inherited
 * hasSameStructuralParent check passes, and every other type is refused. Java picks among these
 * overloads by the compile-time type of the argument.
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

public class MsgTargetMapStatementDND extends AbstractMapContainerDND {

	/*
	 * Constructors
	 */

	/**
	 * Constructs a new drag handler for the specified node.
	 * 
	 * @param sourceNode the tree node handled by this instance
	 */
	public MsgTargetMapStatementDND(AbstractTreeNode sourceNode) {
		super(sourceNode);
	}

	/**
	 * Every copy overload except the ThrowStatementNode one returns a constant false, so this node
	 * never takes copies of attributes, elements, conditions or other statements.
	 */
	public boolean canCopyWithin(AttributeNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(CallOperationNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(ColumnStatementNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(ConditionNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(DefaultStatementNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(DeleteStatementNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(ElementNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(ForEachNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(InsertStatementNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(MsgTargetMapNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(QualifyNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(SelectStatementNode node, int on) {
		return false;
	}

	/**
	 * This is the only copy accepted, and it needs no parent check.
	 */
	public boolean canCopyWithin(ThrowStatementNode node, int on) {
		return true;
	}

	public boolean canCopyWithin(UpdateStatementNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(WildcardAttributeNode node, int on) {
		return false;
	}

	public boolean canCopyWithin(WildcardElementNode node, int on) {
		return false;
	}

	/**
	 * Moving a structural node is a reorder that succeeds only when the inherited
	 * hasSameStructuralParent test passes for the dragged node. The same test guards element,
	 * for-each, qualify, select and wildcard moves below.
	 */
	public boolean canMoveWithin(AttributeNode node, int on) {
		return hasSameStructuralParent(node);
 	}

	public boolean canMoveWithin(CallOperationNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(ColumnStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(ConditionNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(DefaultStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(DeleteStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(ElementNode node, int on) {
		return hasSameStructuralParent(node);
 	}

	public boolean canMoveWithin(ForEachNode node, int on) {
		return hasSameStructuralParent(node);
	}

	public boolean canMoveWithin(InsertStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(MsgTargetMapNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(QualifyNode node, int on) {
		return hasSameStructuralParent(node);
	}

	public boolean canMoveWithin(SelectStatementNode node, int on) {
		return hasSameStructuralParent(node);
	}

	/**
	 * Throw statements may be moved here with no parent check, unlike the structural node types,
	 * which must pass hasSameStructuralParent.
	 */
	public boolean canMoveWithin(ThrowStatementNode node, int on) {
		return true;
	}

	public boolean canMoveWithin(UpdateStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(WildcardAttributeNode node, int on) {
		return hasSameStructuralParent(node);
	}

	public boolean canMoveWithin(WildcardElementNode node, int on) {
		return hasSameStructuralParent(node);
	}

	/**
	 * Always true, so this node can start a drag even when it has no model object. Whether it
	 * accepts drops is decided separately by isDropSite.
	 */
	public boolean isDraggable() {
		return true;
	}

	// Only nodes backed by a model object accept drops.
	protected boolean isDropSite() {
		// getTargetNode() must return a node here, or the dereference throws NullPointerException.
		// A false result refuses every copy and move onto this node, whatever the overloads above
		// return.
		return getTargetNode().getModelObject() != null;
	}
}

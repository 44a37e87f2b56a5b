/*
 * Answers drag-and-drop queries for the tree node passed to the constructor, with one copy
 * overload and one move overload for each type of dragged node. A ConditionNode is the only node
 * ever accepted, for both copy and move. It is accepted only when the inherited underSameParent
 * check succeeds on the condition's model object cast to Statement, and every other node type gets
 * false. The node always reports itself draggable and accepts drops only when its target node has
 * a model object.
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
import com.ibm.etools.model.gplang.Statement;

public class QualifyStatementDND extends AbstractMapContainerDND {

	/*
	 * Constructors
	 */

	/**
	 * Constructs a new drag handler for the specified node.
	 * 
	 * @param sourceNode the tree node handled by this instance
	 */
	public QualifyStatementDND(AbstractTreeNode sourceNode) {
		super(sourceNode);
	}

	/**
	 * Every copy overload here except the ConditionNode one returns a constant false, so this node
	 * never takes copies of attributes, elements, statements or other qualify nodes.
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

	/**
	 * The condition node's model object must be a Statement, or the cast throws ClassCastException
	 * before underSameParent runs. A null model object passes the cast and reaches underSameParent
	 * as null.
	 */
	public boolean canCopyWithin(ConditionNode node, int on) {
		return underSameParent((Statement)node.getModelObject());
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

	public boolean canCopyWithin(ThrowStatementNode node, int on) {
		return false;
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
	 * Moves mirror copies: only the ConditionNode case can succeed, under the same underSameParent
	 * test, and every other moved node type is rejected.
	 */
	public boolean canMoveWithin(AttributeNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(CallOperationNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(ColumnStatementNode node, int on) {
		return false;
	}

	/**
	 * This is the same test as the ConditionNode copy overload, so a condition that may be copied
	 * here may also be moved here, and the reverse.
	 */
	public boolean canMoveWithin(ConditionNode node, int on) {
		return underSameParent((Statement)node.getModelObject());
	}

	public boolean canMoveWithin(DefaultStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(DeleteStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(ElementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(ForEachNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(InsertStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(MsgTargetMapNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(QualifyNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(SelectStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(ThrowStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(UpdateStatementNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(WildcardAttributeNode node, int on) {
		return false;
	}

	public boolean canMoveWithin(WildcardElementNode node, int on) {
		return false;
	}

	/**
	 * Always true, so this node can start a drag even when it has no model object. Drops are
	 * decided separately by isDropSite.
	 */
	public boolean isDraggable() {
		return true;
	}

	// Only nodes backed by a model object accept drops.
	protected boolean isDropSite() {
		// getTargetNode() must return a node here, or the dereference throws NullPointerException.
		// A false result refuses even a ConditionNode that would pass underSameParent.
		return getTargetNode().getModelObject() != null;
	}
}

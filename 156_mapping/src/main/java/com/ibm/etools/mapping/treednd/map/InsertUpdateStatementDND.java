/*
 * Restricts drag and drop within an insert or update statement node to a single case: moving a
 * ColumnStatementNode whose model object, taken as a Statement, passes the inherited
 * underSameParent test. Every copy overload, including the one for ThrowStatementNode, returns
 * false, as does every other move overload. The operation argument is never read. The node itself
 * can be dragged, and it is a drop site only while it holds a model object.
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

/**
 * Keeps no fields; the target node is held by the superclass.
 */
public class InsertUpdateStatementDND extends AbstractMapContainerDND {
	/**
	 * Hands the target node to the superclass unchanged.
	 */
	public InsertUpdateStatementDND(AbstractTreeNode targetNode) {
		super(targetNode);
	}

	/**
	 * No kind may be copied here; all sixteen copy overloads return false.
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
	 * Unlike the for-each, element and default containers, this container does not accept copies
	 * of throw statements either.
	 */
	public boolean canCopyWithin(ThrowStatementNode transferNode,  int operation) {
		return false;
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
	 * Moves are refused for every kind except ColumnStatementNode.
	 */
	public boolean canMoveWithin(AttributeNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(CallOperationNode transferNode,  int operation) {
		return false;
	}

	/**
	 * The model object is cast to Statement before underSameParent runs, so a column node whose
	 * model object is not a Statement would throw ClassCastException; a null model object passes
	 * the cast and reaches underSameParent as null. This check works on the model object through
	 * underSameParent, not on the tree node through hasSameStructuralParent.
	 */
	public boolean canMoveWithin(ColumnStatementNode transferNode,  int operation) {
		return underSameParent((Statement) transferNode.getModelObject());
	}

	public boolean canMoveWithin(ConditionNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(DefaultStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(DeleteStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(ElementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(ForEachNode transferNode,  int operation) {
		return false;
	}

	/**
	 * Insert and update statement nodes cannot be moved within this container.
	 */
	public boolean canMoveWithin(InsertStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(MsgTargetMapNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(QualifyNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(SelectStatementNode transferNode,  int operation) {
		return false;
	}

	/**
	 * Throw statements are refused for move as well as for copy.
	 */
	public boolean canMoveWithin(ThrowStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(UpdateStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(WildcardAttributeNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(WildcardElementNode transferNode,  int operation) {
		return false;
	}

	/**
	 * True lets this node start a drag as the source, even though it accepts almost nothing
	 * dropped onto it.
	 */
	public boolean isDraggable() {
		return true;
	}

	/**
	 * A null model object on the target node makes it refuse to act as a drop site.
	 */
	protected boolean isDropSite() {
		return getTargetNode().getModelObject() != null;
	}
}

/*
 * Decides drag-and-drop permissions when an element statement node is the target, with one copy
 * overload and one move overload for each of sixteen node kinds. Copying is allowed only for
 * ThrowStatementNode. Moving is allowed unconditionally for throw statements, and for seven kinds
 * only when the inherited hasSameStructuralParent check on the transferred node agrees. Every
 * other kind is refused both ways. The operation parameter never affects a result. The node can
 * itself be dragged, and it accepts drops only while it holds a model object.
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
 * All target state lives in the superclass; the overloads only decide per kind and read the target
 * through inherited calls.
 */
public class ElementStatementDND extends AbstractMapContainerDND {
	/**
	 * Passes the target node to the superclass unchanged.
	 */
	public ElementStatementDND(AbstractTreeNode targetNode) {
		super(targetNode);
	}

	/**
	 * Attribute copies are refused outright here, while the move of the same kind further down
	 * defers to hasSameStructuralParent.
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
	 * ThrowStatementNode is the one kind whose copy is granted, and it needs no parent check.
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
	 * Seven kinds move only when hasSameStructuralParent agrees: Attribute, Element, ForEach,
	 * Qualify, Select and both wildcard kinds.
	 */
	public boolean canMoveWithin(AttributeNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	/**
	 * CallOperation, Delete, Insert, MsgTargetMap and Update nodes are never movable here, even
	 * though ThrowStatementNode is.
	 */
	public boolean canMoveWithin(CallOperationNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(ColumnStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(ConditionNode transferNode,  int operation) {
		return false;
	}

	/**
	 * A DefaultStatementNode is refused for both copy and move within an element statement.
	 */
	public boolean canMoveWithin(DefaultStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(DeleteStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(ElementNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	public boolean canMoveWithin(ForEachNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	public boolean canMoveWithin(InsertStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(MsgTargetMapNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(QualifyNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	public boolean canMoveWithin(SelectStatementNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	/**
	 * Throw statements may be moved in without any parent check, matching their unconditional copy
	 * above.
	 */
	public boolean canMoveWithin(ThrowStatementNode transferNode,  int operation) {
		return true;
	}

	public boolean canMoveWithin(UpdateStatementNode transferNode,  int operation) {
		return false;
	}

	public boolean canMoveWithin(WildcardAttributeNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	public boolean canMoveWithin(WildcardElementNode transferNode,  int operation) {
		return hasSameStructuralParent(transferNode);
	}

	/**
	 * True lets this node start a drag as the source, unlike containers whose isDraggable returns
	 * false.
	 */
	public boolean isDraggable() {
		return true;
	}

	/**
	 * A target node whose model object is null is not treated as a drop site.
	 */
	protected boolean isDropSite() {
		return getTargetNode().getModelObject() != null;
	}
}

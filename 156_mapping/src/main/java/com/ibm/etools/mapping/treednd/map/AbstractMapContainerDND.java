package com.ibm.etools.mapping.treednd.map;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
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
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;
import java.util.List;

/**
 * Drop rules of a container statement of the map tree (the map operation, a target map, a block
 * or a structure statement): whether dragged map tree nodes may be copied or moved into the
 * statement of the target node. Each subclass answers per kind of dragged node; the list forms
 * here ask the per-kind answer of every dragged node.
 */
public abstract class AbstractMapContainerDND {

	private final AbstractTreeNode fTargetNode;

	protected AbstractMapContainerDND(AbstractTreeNode targetNode) {
		fTargetNode = targetNode;
	}

	public AbstractTreeNode getTargetNode() {
		return fTargetNode;
	}

	public abstract boolean isDraggable();

	protected abstract boolean isDropSite();

	public abstract boolean canCopyWithin(AttributeNode transferNode, int operation);

	public abstract boolean canCopyWithin(CallOperationNode transferNode, int operation);

	public abstract boolean canCopyWithin(ColumnStatementNode transferNode, int operation);

	public abstract boolean canCopyWithin(ConditionNode transferNode, int operation);

	public abstract boolean canCopyWithin(DefaultStatementNode transferNode, int operation);

	public abstract boolean canCopyWithin(DeleteStatementNode transferNode, int operation);

	public abstract boolean canCopyWithin(ElementNode transferNode, int operation);

	public abstract boolean canCopyWithin(ForEachNode transferNode, int operation);

	public abstract boolean canCopyWithin(InsertStatementNode transferNode, int operation);

	public abstract boolean canCopyWithin(MsgTargetMapNode transferNode, int operation);

	public abstract boolean canCopyWithin(QualifyNode transferNode, int operation);

	public abstract boolean canCopyWithin(SelectStatementNode transferNode, int operation);

	public abstract boolean canCopyWithin(ThrowStatementNode transferNode, int operation);

	public abstract boolean canCopyWithin(UpdateStatementNode transferNode, int operation);

	public abstract boolean canCopyWithin(WildcardAttributeNode transferNode, int operation);

	public abstract boolean canCopyWithin(WildcardElementNode transferNode, int operation);

	public abstract boolean canMoveWithin(AttributeNode transferNode, int operation);

	public abstract boolean canMoveWithin(CallOperationNode transferNode, int operation);

	public abstract boolean canMoveWithin(ColumnStatementNode transferNode, int operation);

	public abstract boolean canMoveWithin(ConditionNode transferNode, int operation);

	public abstract boolean canMoveWithin(DefaultStatementNode transferNode, int operation);

	public abstract boolean canMoveWithin(DeleteStatementNode transferNode, int operation);

	public abstract boolean canMoveWithin(ElementNode transferNode, int operation);

	public abstract boolean canMoveWithin(ForEachNode transferNode, int operation);

	public abstract boolean canMoveWithin(InsertStatementNode transferNode, int operation);

	public abstract boolean canMoveWithin(MsgTargetMapNode transferNode, int operation);

	public abstract boolean canMoveWithin(QualifyNode transferNode, int operation);

	public abstract boolean canMoveWithin(SelectStatementNode transferNode, int operation);

	public abstract boolean canMoveWithin(ThrowStatementNode transferNode, int operation);

	public abstract boolean canMoveWithin(UpdateStatementNode transferNode, int operation);

	public abstract boolean canMoveWithin(WildcardAttributeNode transferNode, int operation);

	public abstract boolean canMoveWithin(WildcardElementNode transferNode, int operation);

	/**
	 * True when the target is a drop site and every node of the list may be copied into it.
	 */
	public boolean canCopyOn(List transferNodes, int operation) {
		if (transferNodes == null || transferNodes.isEmpty() || !isDropSite())
			return false;
		for (Iterator it = transferNodes.iterator(); it.hasNext();) {
			if (!canCopyWithin((AbstractTreeNode) it.next(), operation))
				return false;
		}
		return true;
	}

	/**
	 * True when the target is a drop site and every node of the list may be moved into it.
	 */
	public boolean canMoveOn(List transferNodes, int operation) {
		if (transferNodes == null || transferNodes.isEmpty() || !isDropSite())
			return false;
		for (Iterator it = transferNodes.iterator(); it.hasNext();) {
			if (!canMoveWithin((AbstractTreeNode) it.next(), operation))
				return false;
		}
		return true;
	}

	private boolean canCopyWithin(AbstractTreeNode node, int operation) {
		if (node instanceof AttributeNode)
			return canCopyWithin((AttributeNode) node, operation);
		else if (node instanceof CallOperationNode)
			return canCopyWithin((CallOperationNode) node, operation);
		else if (node instanceof ColumnStatementNode)
			return canCopyWithin((ColumnStatementNode) node, operation);
		else if (node instanceof ConditionNode)
			return canCopyWithin((ConditionNode) node, operation);
		else if (node instanceof DefaultStatementNode)
			return canCopyWithin((DefaultStatementNode) node, operation);
		else if (node instanceof DeleteStatementNode)
			return canCopyWithin((DeleteStatementNode) node, operation);
		else if (node instanceof ElementNode)
			return canCopyWithin((ElementNode) node, operation);
		else if (node instanceof ForEachNode)
			return canCopyWithin((ForEachNode) node, operation);
		else if (node instanceof InsertStatementNode)
			return canCopyWithin((InsertStatementNode) node, operation);
		else if (node instanceof MsgTargetMapNode)
			return canCopyWithin((MsgTargetMapNode) node, operation);
		else if (node instanceof QualifyNode)
			return canCopyWithin((QualifyNode) node, operation);
		else if (node instanceof SelectStatementNode)
			return canCopyWithin((SelectStatementNode) node, operation);
		else if (node instanceof ThrowStatementNode)
			return canCopyWithin((ThrowStatementNode) node, operation);
		else if (node instanceof UpdateStatementNode)
			return canCopyWithin((UpdateStatementNode) node, operation);
		else if (node instanceof WildcardAttributeNode)
			return canCopyWithin((WildcardAttributeNode) node, operation);
		else if (node instanceof WildcardElementNode)
			return canCopyWithin((WildcardElementNode) node, operation);
		return false;
	}

	private boolean canMoveWithin(AbstractTreeNode node, int operation) {
		if (node instanceof AttributeNode)
			return canMoveWithin((AttributeNode) node, operation);
		else if (node instanceof CallOperationNode)
			return canMoveWithin((CallOperationNode) node, operation);
		else if (node instanceof ColumnStatementNode)
			return canMoveWithin((ColumnStatementNode) node, operation);
		else if (node instanceof ConditionNode)
			return canMoveWithin((ConditionNode) node, operation);
		else if (node instanceof DefaultStatementNode)
			return canMoveWithin((DefaultStatementNode) node, operation);
		else if (node instanceof DeleteStatementNode)
			return canMoveWithin((DeleteStatementNode) node, operation);
		else if (node instanceof ElementNode)
			return canMoveWithin((ElementNode) node, operation);
		else if (node instanceof ForEachNode)
			return canMoveWithin((ForEachNode) node, operation);
		else if (node instanceof InsertStatementNode)
			return canMoveWithin((InsertStatementNode) node, operation);
		else if (node instanceof MsgTargetMapNode)
			return canMoveWithin((MsgTargetMapNode) node, operation);
		else if (node instanceof QualifyNode)
			return canMoveWithin((QualifyNode) node, operation);
		else if (node instanceof SelectStatementNode)
			return canMoveWithin((SelectStatementNode) node, operation);
		else if (node instanceof ThrowStatementNode)
			return canMoveWithin((ThrowStatementNode) node, operation);
		else if (node instanceof UpdateStatementNode)
			return canMoveWithin((UpdateStatementNode) node, operation);
		else if (node instanceof WildcardAttributeNode)
			return canMoveWithin((WildcardAttributeNode) node, operation);
		else if (node instanceof WildcardElementNode)
			return canMoveWithin((WildcardElementNode) node, operation);
		return false;
	}

	/**
	 * True when the statement already sits directly in the target's statement.
	 */
	protected boolean underSameParent(Statement statement) {
		return statement != null && statement.getBlockOpen() != null
			&& statement.getBlockOpen() == fTargetNode.getModelObject();
	}

	/**
	 * True when the dragged statement has the same structural parent as the target: the nearest
	 * enclosing statement that is not a condition, default, for-each, qualify or select block
	 * (the blocks MapStructuralContentProvider looks through for structural children).
	 */
	protected boolean hasSameStructuralParent(AbstractMapTreeNode transferNode) {
		Object target = fTargetNode.getModelObject();
		Object dragged = transferNode.getModelObject();
		if (!(target instanceof BlockOpenStatement) || !(dragged instanceof Statement))
			return false;
		BlockOpenStatement targetParent = getStructuralBlock((BlockOpenStatement) target);
		BlockOpenStatement draggedParent = getStructuralBlock(((Statement) dragged).getBlockOpen());
		return targetParent != null && targetParent == draggedParent;
	}

	private static BlockOpenStatement getStructuralBlock(BlockOpenStatement block) {
		BlockOpenStatement current = block;
		while (current instanceof ConditionStatement || current instanceof DefaultStatement
				|| current instanceof ForEachStatement || current instanceof QualifyStatement
				|| current instanceof SelectStatement) {
			current = current.getBlockOpen();
		}
		return current;
	}
}

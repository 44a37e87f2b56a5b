/*
 * Builds the tree node for one map model object by double dispatch: createAbstractTreeNode asks
 * the object to accept this factory, and the object calls back the visit overload for its own
 * type. Each visit stores its result in a shared field that createAbstractTreeNode returns right
 * after accept, so calls must not overlap on one factory instance. Most statement kinds get a
 * matching node class built with the shared helper. Error-in, map-from, throw, stored procedure
 * and variable declaration statements set the result to null, so they get no node.
 */
package com.ibm.etools.mapping.treehelper.map;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.IVisitableMapRoot;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRootVisitor;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeFactory;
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
import com.ibm.etools.mapping.treenode.map.MapOperationSignatureNode;
import com.ibm.etools.mapping.treenode.map.MapParameterNode;
import com.ibm.etools.mapping.treenode.map.MsgTargetMapNode;
import com.ibm.etools.mapping.treenode.map.QualifyNode;
import com.ibm.etools.mapping.treenode.map.SelectStatementNode;
import com.ibm.etools.mapping.treenode.map.UpdateStatementNode;
import com.ibm.etools.mapping.treenode.map.WildcardAttributeNode;
import com.ibm.etools.mapping.treenode.map.WildcardElementNode;
import com.ibm.etools.model.gplang.AssignmentStatement;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.ThrowStatement;
import com.ibm.etools.model.gplang.VariableDeclarationStatement;

/**
 * This class is used to make a map tree node from a map model object.
 * This looks at each object in the model and delegates the call to make a tree
 * node to the correct visit method.
 */
public class MapTreeNodeFactory extends AbstractTreeNodeFactory implements IMapStatementVisitor, IMsgMapStatementVisitor, IRdbMapStatementVisitor, IMsgMapRootVisitor, IRdbMapRootVisitor {

	/**
	 * Result slot written by the visit methods and read once accept returns. It is not cleared
	 * when createAbstractTreeNode starts, so a model that is neither visitable type gets back the
	 * node from the previous call, or null on the first call.
	 */
	private AbstractTreeNode fNode;
	/**
	 * Handed unchanged to every node this factory builds.
	 */
	protected MapTreeNodeHelper helper;
	
	public MapTreeNodeFactory(MapTreeNodeHelper helper) {
		this.helper = helper;
	}
	
	public AbstractTreeNode createAbstractTreeNode(Object treeModel) {
		// The map-root check runs first, so an object that is both a visitable map root and a
		// visitable statement is dispatched as a root.
		if (treeModel instanceof IVisitableMapRoot)
			((IVisitableMapRoot) treeModel).accept(this);
		else if (treeModel instanceof IVisitableGpStatement)
			((IVisitableGpStatement) treeModel).accept(this);
		return fNode;
	}

	public void visit(AssignmentStatement assignment) {
	}
	
	public void visit(AttributeMsgStatement attribute) {
		fNode = new AttributeNode(attribute, helper);
	}

	public void visit(CallOperationStatement call) {
		fNode = new CallOperationNode(call, helper);
	}

	public void visit(ColumnStatement column) {
		fNode = new ColumnStatementNode(column, helper);
	}

	public void visit(ConditionStatement condition) {
		fNode = new ConditionNode(condition, helper);
	}

	public void visit(DefaultStatement defaultStatement) {
		fNode = new DefaultStatementNode(defaultStatement, helper);
	}

	public void visit(DeleteStatement delete) {
		fNode = new DeleteStatementNode(delete, helper);
	}

	public void visit(ElementMsgStatement element) {
		fNode = new ElementNode(element, helper);
	}

	public void visit(ErrorInStatement error) {
		// Error-in statements are left out of the map tree: the null result makes
		// createAbstractTreeNode return null for them.
		fNode = null;
	}

	public void visit(ForEachStatement forStatement) {
		fNode = new ForEachNode(forStatement, helper);
	}

	public void visit(InsertStatement insert) {
		fNode = new InsertStatementNode(insert, helper);
	}

	public void visit(MapFromStatement mapFrom) {
		// Map-from statements likewise produce no node.
		fNode = null;
	}

	public void visit(MapOperation mapOperation) {
		// A map operation yields a signature node; this factory never builds a MapOperationNode.
		fNode = new MapOperationSignatureNode(mapOperation, helper);
	}

	public void visit(MsgSourceMapRoot msgSource) {
		// Source and target message roots share one node class; when MapTextProvider labels a
		// MapParameterNode it casts the model object to IMsgMapRoot and MapRoot, so both root
		// kinds must satisfy those types.
		fNode = new MapParameterNode(msgSource, helper);
	}

	public void visit(MsgTargetMapRoot msgTarget) {
		fNode = new MapParameterNode(msgTarget, helper);
	}

	public void visit(MsgTargetMapStatement msgTargetStatement) {
		fNode = new MsgTargetMapNode(msgTargetStatement, helper);
	}

	public void visit(QualifyStatement qualifyStatement) {
		fNode = new QualifyNode(qualifyStatement, helper);
	}

	public void visit(SelectStatement select) {
		// MapTextProvider labels a SelectStatementNode by casting its model object to MapRoot and
		// showing the root name.
		fNode = new SelectStatementNode(select, helper);
	}

	public void visit(ThrowStatement throwStatement) {
		// Throw statements produce no node.
		fNode = null;
	}

	/**
	 * Both visitor interfaces give a default for stored procedures; the map tree shows none.
	 */
	public void visit(com.ibm.etools.mapping.maplang.StoredProcedureStatement procedure) {
		fNode = null;
	}

	public void visit(UpdateStatement update) {
		fNode = new UpdateStatementNode(update, helper);
	}

	public void visit(VariableDeclarationStatement variableDeclaration) {
		// Variable declarations produce no node either.
		fNode = null;
	}

	public void visit(WildcardAttributeMsgStatement attribute) {
		fNode = new WildcardAttributeNode(attribute, helper);
	}

	public void visit(WildcardMsgStatement wildcard) {
		// Element wildcards get a WildcardElementNode, whose label MapTextProvider picks by
		// checking whether the wildcard's mappable is a message wildcard.
		fNode = new WildcardElementNode(wildcard, helper);
	}
}

/*
 * Finds a structural statement in a map tree. Each message, attribute, wildcard, column and
 * database statement visit stores the node in firstStatement. The condition, default, for-each,
 * map operation, qualify and select visits only route through expandBlockContent. The override of
 * expandBlockContent stops descending into further blocks once a statement has been stored, which
 * cuts the walk short after the first hit. Callers read the outcome from getFirstStatement.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

public class HasStructuralStatementsVisitor extends
		AbstractMsgRdbStatementVisitor {

	/**
	 * Stays null until a structural statement is visited, so getFirstStatement returns null for a
	 * tree that has none.
	 */
	private MapStructureStatement firstStatement;

	/**
	 * Constructs a visitor for finding the first structural statement of a
	 * map expression tree.
	 */
	public HasStructuralStatementsVisitor() {
		super();
	}

	//skip block content if we've already found a match statement
	protected void expandBlockContent(BlockOpenStatement node) {
		// Only descent into block statements is guarded; the structural visits assign
		// firstStatement unconditionally. Example: once an element statement has been stored, a
		// for-each met afterwards is not expanded.
		if (firstStatement == null)
			super.expandBlockContent(node);
	}

	/**
	 * Returns the first statement found in the visitiation.
	 * 
	 * @return <code>MapStructureStatement</code>
	 */
	public MapStructureStatement getFirstStatement() {
		return firstStatement;
	}

	public void visit(AttributeMsgStatement node) {
		firstStatement = node;
	}

	public void visit(CallOperationStatement node) {
		firstStatement = node;
	}

	public void visit(ColumnStatement node) {
		firstStatement = node;
	}

	public void visit(ConditionStatement node) {
		expandBlockContent(node);
	}

	public void visit(DefaultStatement node) {
		expandBlockContent(node);
	}

	public void visit(DeleteStatement node) {
		firstStatement = node;
	}

	public void visit(ElementMsgStatement node) {
		// Element statements are stored without expanding their content, unlike condition or
		// select statements.
		firstStatement = node;
	}

	public void visit(ForEachStatement node) {
		expandBlockContent(node);
	}

	public void visit(InsertStatement node) {
		firstStatement = node;
	}

	public void visit(MapOperation node) {
		expandBlockContent(node);
	}

	public void visit(MsgTargetMapStatement node) {
		firstStatement = node;
	}

	public void visit(QualifyStatement node) {
		expandBlockContent(node);
	}

	public void visit(SelectStatement node) {
		expandBlockContent(node);
	}

	public void visit(UpdateStatement node) {
		firstStatement = node;
	}

	public void visit(WildcardAttributeMsgStatement node) {
		firstStatement = node;
	}

	public void visit(WildcardMsgStatement node) {
		firstStatement = node;
	}
}

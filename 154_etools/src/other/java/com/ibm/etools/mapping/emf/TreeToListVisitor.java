/*
 * Flattens a visited statement tree into a single list. Each visit method calls the inherited
 * expandBlockContent before appending the statement, so anything added during that call comes
 * ahead of the statement itself. MapFromStatement and ThrowStatement are appended without any
 * expansion. The list grows across every visit and is never cleared, so one instance serves one
 * traversal.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.model.gplang.ThrowStatement;

import java.util.ArrayList;
import java.util.List;

//Instances of this class translate an Msg-to-RDB tree, which is built in top-down direction, 
// to an equivalent (i.e. with the same MappingRoot as the root of the tree) sequential list, 
// which one can iterate in both directions
public class TreeToListVisitor extends AbstractMsgRdbStatementVisitor {

	/**
	 * Shared by all the visit methods. It is a raw List that holds the visited statements in the
	 * order they were appended.
	 */
	private List list = new ArrayList();

	/**
	 * Returns the live list rather than a copy, so later visits still change what a caller holds.
	 */
	public List getList() {
		return list;
	}

	public void visit(AttributeMsgStatement statement) {
		// Expansion runs first, so if it visits one child the list becomes [child, statement].
		expandBlockContent(statement);
		list.add(statement);
	}

	public void visit(ConditionStatement statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

	public void visit(DefaultStatement statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

	public void visit(ElementMsgStatement statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

	public void visit(ForEachStatement statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

	/**
	 * There is no expansion here, so a MapFromStatement enters the list alone.
	 */
	public void visit(MapFromStatement statement) {
		list.add(statement);
	}

	public void visit(MapOperation statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

	public void visit(MsgTargetMapStatement statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

	public void visit(QualifyStatement statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

	public void visit(SelectStatement statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

	/**
	 * Like MapFromStatement, this is appended without expanding any content.
	 */
	public void visit(ThrowStatement statement) {
		list.add(statement);
	}

	public void visit(WildcardAttributeMsgStatement statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

	/**
	 * Keeps the same expand-then-add order as the other block statements.
	 */
	public void visit(WildcardMsgStatement statement) {
		expandBlockContent(statement);
		list.add(statement);
	}

}

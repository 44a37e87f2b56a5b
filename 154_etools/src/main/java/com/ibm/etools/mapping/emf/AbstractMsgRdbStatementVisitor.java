/*
 * Gives empty bodies for every visit method of the message-map and relational-database visitor
 * interfaces, layered on the base statement visitor's own empty methods. A subclass can then
 * override only the statement kinds it cares about, and visits to any other kind do nothing.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;

/**
 * default empty implementations of messagemap specific visitors
 */
public abstract class AbstractMsgRdbStatementVisitor extends AbstractStatementVisitor implements IMsgMapStatementVisitor, IRdbMapStatementVisitor {

	public void visit(AttributeMsgStatement node) {
	}

	public void visit(ElementMsgStatement node) {
	}

	public void visit(MsgTargetMapStatement node) {
	}
	
	/**
	 * Re-declares the SelectStatement visit already inherited from AbstractStatementVisitor with
	 * the same empty body, so behaviour does not change.
	 */
	public void visit(SelectStatement node) {
	}

	public void visit(WildcardAttributeMsgStatement node) {
	}

	public void visit(WildcardMsgStatement node) {
	}

	/**
	 * The database-side methods from here on are empty too, so a visited call, column, delete,
	 * insert or update statement is ignored unless a subclass overrides it.
	 */
	public void visit(CallOperationStatement node) {
	}

	public void visit(ColumnStatement node) {
	}

	public void visit(DeleteStatement node) {
	}

	public void visit(InsertStatement node) {
	}

	public void visit(UpdateStatement node) {
	}
}

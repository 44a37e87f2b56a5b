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
 * Base for visitors over message and database map statements. Every visit is a no-op, so a
 * subclass overrides only the statement kinds it cares about.
 */
public abstract class AbstractMsgRdbStatementVisitor extends AbstractStatementVisitor implements IMsgMapStatementVisitor, IRdbMapStatementVisitor {

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.AttributeMsgStatement)
	 */
	public void visit(AttributeMsgStatement attrMsgStmt) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.ElementMsgStatement)
	 */
	public void visit(ElementMsgStatement element) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement)
	 */
	public void visit(WildcardAttributeMsgStatement attr) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.WildcardMsgStatement)
	 */
	public void visit(WildcardMsgStatement wc) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.CallOperationStatement)
	 */
	public void visit(CallOperationStatement call) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.ColumnStatement)
	 */
	public void visit(ColumnStatement column) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.DeleteStatement)
	 */
	public void visit(DeleteStatement delete) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.InsertStatement)
	 */
	public void visit(InsertStatement insert) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.UpdateStatement)
	 */
	public void visit(UpdateStatement update) {
		// no action defined
	}

	/**
	 * Message target statements are ignored here as well; a subclass must override this to see
	 * them.
	 */
	public void visit(MsgTargetMapStatement msgTargetStatement) {
		// no action defined
	}

	/**
	 * Repeats the inherited no-op so that one definition serves both visitor interfaces.
	 */
	public void visit(SelectStatement selectStmt) {
		// no action defined
	}
}

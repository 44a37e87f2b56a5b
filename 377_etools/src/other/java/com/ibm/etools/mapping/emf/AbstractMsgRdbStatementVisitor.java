/*
 * Gives a do-nothing visit method for each message statement and relational-database statement
 * type, so it meets both the message and the database visitor interfaces at once. A subclass
 * overrides only the statement kinds it cares about, and every other kind falls through to an
 * empty body.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;

/**
 * Empty implementation of a msg and rdb map statement visitor.
 */
public abstract class AbstractMsgRdbStatementVisitor extends AbstractStatementVisitor
	implements IMsgMapStatementVisitor, IRdbMapStatementVisitor
{
	/**
	 * Each body here is empty, so a statement kind the subclass does not override is skipped
	 * quietly and nothing inside it is visited from this method.
	 */
	public void visit(AttributeMsgStatement statement) {}

	public void visit(CallOperationStatement statement) {}

	public void visit(ColumnStatement statement) {}

	public void visit(ComplexTypeMsgStatement statement) {}

	public void visit(DeleteStatement statement) {}

	public void visit(ElementMsgStatement statement) {}

	public void visit(InsertStatement statement) {}

	public void visit(MsgTargetMapStatement statement) {}

	public void visit(ParameterStatement statement) {}

	/**
	 * SelectStatement comes from the maplang package rather than the msg or rdb packages, yet it
	 * gets the same empty default.
	 */
	public void visit(SelectStatement statement) {}

	public void visit(SimpleTypeMsgStatement statement) {}

	public void visit(StoredProcedureStatement statement) {}

	public void visit(UpdateStatement statement) {}

	public void visit(WildcardAttributeMsgStatement statement) {}

	public void visit(WildcardMsgStatement statement) {}

}

package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.IMapStatementVisitor;

/**
 * Adds a visit overload for each message statement kind; a new statement kind needs a matching
 * overload here.
 */
public interface IMsgMapStatementVisitor extends IMapStatementVisitor {

	public abstract void visit(AttributeMsgStatement stmt);

	public abstract void visit(ElementMsgStatement stmt);

	public abstract void visit(MsgTargetMapStatement stmt);

	public abstract void visit(WildcardAttributeMsgStatement stmt);

	public abstract void visit(WildcardMsgStatement stmt);

	public default void visit(SimpleTypeMsgStatement stmt) {
		// visitors written before type statements existed ignore them
	}

	/**
	 * Complex type statements are visited through this overload because they implement
	 * IMsgStatement.
	 */
	public default void visit(ComplexTypeMsgStatement stmt) {
		// visitors written before type statements existed ignore them
	}

}

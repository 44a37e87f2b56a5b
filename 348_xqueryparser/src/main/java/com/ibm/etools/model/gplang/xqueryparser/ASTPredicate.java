package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Predicate node of the XQuery syntax tree.
 */
public class ASTPredicate extends QueryNode {

	public ASTPredicate(int id) {
		super(id);
	}

	public ASTPredicate(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

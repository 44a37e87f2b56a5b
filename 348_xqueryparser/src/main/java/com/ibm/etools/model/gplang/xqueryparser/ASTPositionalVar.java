package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PositionalVar node of the XQuery syntax tree.
 */
public class ASTPositionalVar extends QueryNode {

	public ASTPositionalVar(int id) {
		super(id);
	}

	public ASTPositionalVar(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

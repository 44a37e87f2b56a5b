package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Expr node of the XQuery syntax tree.
 */
public class ASTExpr extends QueryNode {

	public ASTExpr(int id) {
		super(id);
	}

	public ASTExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A QuantifiedExpr node of the XQuery syntax tree.
 */
public class ASTQuantifiedExpr extends QueryNode {

	public ASTQuantifiedExpr(int id) {
		super(id);
	}

	public ASTQuantifiedExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

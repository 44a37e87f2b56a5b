package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A UnaryExpr node of the XQuery syntax tree.
 */
public class ASTUnaryExpr extends QueryNode {

	public ASTUnaryExpr(int id) {
		super(id);
	}

	public ASTUnaryExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

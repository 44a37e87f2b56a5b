package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ValueExpr node of the XQuery syntax tree.
 */
public class ASTValueExpr extends QueryNode {

	public ASTValueExpr(int id) {
		super(id);
	}

	public ASTValueExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

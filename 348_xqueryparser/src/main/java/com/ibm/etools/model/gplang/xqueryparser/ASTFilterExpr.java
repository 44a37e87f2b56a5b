package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A FilterExpr node of the XQuery syntax tree.
 */
public class ASTFilterExpr extends QueryNode {

	public ASTFilterExpr(int id) {
		super(id);
	}

	public ASTFilterExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A IntersectExceptExpr node of the XQuery syntax tree.
 */
public class ASTIntersectExceptExpr extends QueryNode {

	public ASTIntersectExceptExpr(int id) {
		super(id);
	}

	public ASTIntersectExceptExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

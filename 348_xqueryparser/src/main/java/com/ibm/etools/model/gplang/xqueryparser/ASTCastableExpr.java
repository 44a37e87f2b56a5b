package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CastableExpr node of the XQuery syntax tree.
 */
public class ASTCastableExpr extends QueryNode {

	public ASTCastableExpr(int id) {
		super(id);
	}

	public ASTCastableExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CastExpr node of the XQuery syntax tree.
 */
public class ASTCastExpr extends QueryNode {

	public ASTCastExpr(int id) {
		super(id);
	}

	public ASTCastExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

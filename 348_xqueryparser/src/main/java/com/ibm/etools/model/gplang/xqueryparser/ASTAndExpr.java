package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AndExpr node of the XQuery syntax tree.
 */
public class ASTAndExpr extends QueryNode {

	public ASTAndExpr(int id) {
		super(id);
	}

	public ASTAndExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

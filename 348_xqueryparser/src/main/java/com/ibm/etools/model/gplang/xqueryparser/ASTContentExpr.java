package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ContentExpr node of the XQuery syntax tree.
 */
public class ASTContentExpr extends QueryNode {

	public ASTContentExpr(int id) {
		super(id);
	}

	public ASTContentExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

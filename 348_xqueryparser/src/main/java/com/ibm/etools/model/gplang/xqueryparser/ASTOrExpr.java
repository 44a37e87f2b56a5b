package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OrExpr node of the XQuery syntax tree.
 */
public class ASTOrExpr extends QueryNode {

	public ASTOrExpr(int id) {
		super(id);
	}

	public ASTOrExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A FLWORExpr node of the XQuery syntax tree.
 */
public class ASTFLWORExpr extends QueryNode {

	public ASTFLWORExpr(int id) {
		super(id);
	}

	public ASTFLWORExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

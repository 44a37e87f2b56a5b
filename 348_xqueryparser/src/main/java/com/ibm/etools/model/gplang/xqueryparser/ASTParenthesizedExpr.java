package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ParenthesizedExpr node of the XQuery syntax tree.
 */
public class ASTParenthesizedExpr extends QueryNode {

	public ASTParenthesizedExpr(int id) {
		super(id);
	}

	public ASTParenthesizedExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

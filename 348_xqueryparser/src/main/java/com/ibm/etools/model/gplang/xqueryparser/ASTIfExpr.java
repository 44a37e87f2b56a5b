package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A IfExpr node of the XQuery syntax tree.
 */
public class ASTIfExpr extends QueryNode {

	public ASTIfExpr(int id) {
		super(id);
	}

	public ASTIfExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A EnclosedExpr node of the XQuery syntax tree.
 */
public class ASTEnclosedExpr extends QueryNode {

	public ASTEnclosedExpr(int id) {
		super(id);
	}

	public ASTEnclosedExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

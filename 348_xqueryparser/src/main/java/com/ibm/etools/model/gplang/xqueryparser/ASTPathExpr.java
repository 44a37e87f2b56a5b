package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PathExpr node of the XQuery syntax tree.
 */
public class ASTPathExpr extends QueryNode {

	public ASTPathExpr(int id) {
		super(id);
	}

	public ASTPathExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

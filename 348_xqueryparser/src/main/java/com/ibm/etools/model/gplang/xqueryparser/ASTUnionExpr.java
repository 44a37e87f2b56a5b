package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A UnionExpr node of the XQuery syntax tree.
 */
public class ASTUnionExpr extends QueryNode {

	public ASTUnionExpr(int id) {
		super(id);
	}

	public ASTUnionExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

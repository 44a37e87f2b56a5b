package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ComparisonExpr node of the XQuery syntax tree.
 */
public class ASTComparisonExpr extends QueryNode {

	public ASTComparisonExpr(int id) {
		super(id);
	}

	public ASTComparisonExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

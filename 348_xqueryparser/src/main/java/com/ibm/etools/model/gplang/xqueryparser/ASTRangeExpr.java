package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A RangeExpr node of the XQuery syntax tree.
 */
public class ASTRangeExpr extends QueryNode {

	public ASTRangeExpr(int id) {
		super(id);
	}

	public ASTRangeExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

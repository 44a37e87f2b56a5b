package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PrimaryExpr node of the XQuery syntax tree.
 */
public class ASTPrimaryExpr extends QueryNode {

	public ASTPrimaryExpr(int id) {
		super(id);
	}

	public ASTPrimaryExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
